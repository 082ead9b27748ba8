/*
 * Pairs the filtered category screen's view and presenter. The view receives category lists and
 * paged goods lists, and the presenter fetches both.
 */
package com.jalriria.restaurant.haopingan.ui.home.contract;

import com.base.contract.ListDataView;
import com.jalriria.restaurant.haopingan.ui.home.bean.ClassListBean;

import java.util.List;

/**
 * 筛选分类列表界面
 */
public interface SiftingSortContract {
    interface View extends ListDataView {
        void initClassList(List<ClassListBean> data);
    }

    interface Presenter {
        void getClassList(String classId);

        /**
         * The page number is paired with the shared page size when the request is built, and
         * classId, sortBy and sortType are sent as they are passed in.
         */
        void getGoodList(int page, String classId, int sortBy, int sortType);
    }
}
