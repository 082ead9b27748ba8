/*
 * Pairs the home screen's view and presenter. The presenter fetches banners, notices, a page of
 * news and the hot goods. The view receives banners, notices and news through its three success
 * callbacks, and it takes list and ad-point callbacks from ListDataView and BaseBuriedPointView.
 * Hot goods have no callback of their own here.
 */
package com.jalriria.restaurant.haopingan.fragment.contract;

import com.base.contract.ListDataView;
import com.jalriria.restaurant.haopingan.api.base.view.BaseBuriedPointView;
import com.jalriria.restaurant.haopingan.fragment.bean.HomeBannerListBean;
import com.jalriria.restaurant.haopingan.fragment.bean.HomeNewListBean;
import com.jalriria.restaurant.haopingan.fragment.bean.HomeNoticesListBean;

import java.util.List;

public interface HomeContract {

    interface View extends ListDataView, BaseBuriedPointView {
        void getBannerSuccess(List<HomeBannerListBean> bannerList);

        void getNoticesSuccess(List<HomeNoticesListBean> noticeList);

        void getNewsSuccess(List<HomeNewListBean> newList);
    }

    interface Presenter {
        void getBannerList();

        void getNotices();

        /**
         * page selects which page of news to fetch.
         */
        void getNewList(int page);

        void getHotGoods();
    }
}
