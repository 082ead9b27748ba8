/*
 * Builds request parameter maps for the filtered category screen and sends them through
 * AppApiService. Each request is registered with addObservable, and the replies are routed back to
 * the attached view. Categories go to initClassList. Goods pages go through UIUtil.setListLoad
 * together with the page number that was requested.
 */
package com.jalriria.restaurant.haopingan.ui.home.presenter;

import com.base.api.netutils.BaseListObserver;
import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseResponse;
import com.base.contract.ListDataView;
import com.base.presenter.BasePresenter;
import com.base.util.HttpParamUtil;
import com.base.util.UIUtil;
import com.jalriria.restaurant.haopingan.api.AppApiService;
import com.jalriria.restaurant.haopingan.ui.home.bean.ClassListBean;
import com.jalriria.restaurant.haopingan.ui.home.bean.GoodListBean;
import com.jalriria.restaurant.haopingan.ui.home.contract.SiftingSortContract;

import java.util.List;
import java.util.Map;

/**
 * 筛选分类列表界面
 */
public class SiftingSortPresenter extends BasePresenter<SiftingSortContract.View> implements SiftingSortContract.Presenter {
    @Override
    public void getClassList(String classId) {
        Map<String, Object> map = HttpParamUtil.getParamDeftMap();
        // The category request sends the id under the key "IIClassId", while the goods request
        // below uses the key "classId".
        map.put("IIClassId", classId);

        addObservable(getService(AppApiService.class).getClassList(map),
                new BaseObserver(new BaseObserveResponse<BaseResponse<List<ClassListBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<ClassListBean>> response) {
                        // A reply with no list is dropped, so the view's category list stays as it
                        // was.
                        if (response.ret == null) return;
                        getView().initClassList(response.ret);
                    }

                    // Nothing extra is done here on a failed reply beyond what the wrapping
                    // BaseObserver does.
                    @Override
                    public void onFault(BaseResponse<List<ClassListBean>> response) {
                    }
                }, getView())
        );
    }

    @Override
    public void getGoodList(int page, String classId, int sortBy, int sortType) {
        Map<String, Object> map = HttpParamUtil.getParamDeftMap();
        map.put("page", page);
        // rows is the shared UIUtil.PAGE_SIZE, so the page numbers line up with the size that the
        // list screen expects.
        map.put("rows", UIUtil.PAGE_SIZE);
        map.put("classId", classId);
        map.put("sortBy", sortBy);
        map.put("sortType", sortType);

        addObservable(getService(AppApiService.class).goodList(map),
                new BaseListObserver(new BaseObserveResponse<BaseResponse<List<GoodListBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<GoodListBean>> response) {
                        // The page is captured from the method argument, so each reply is matched
                        // to the page it asked for, even if several are in flight.
                        UIUtil.setListLoad(getView(), page, response.ret);
                    }

                    @Override
                    public void onFault(BaseResponse<List<GoodListBean>> response) {
                    }
                }, getView())
        );
    }
}
