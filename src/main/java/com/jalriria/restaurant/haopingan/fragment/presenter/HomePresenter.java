/*
 * Loads four data sets for the home screen: notices, banners, the news list and hot goods. Each is
 * one request registered through addObservable, and the response's ret field goes to a matching
 * callback on the HomeContract view. The four methods share no state and can be called in any
 * order. Every failure callback is empty, so the view gets no result-specific call when a request
 * fails.
 */
package com.jalriria.restaurant.haopingan.fragment.presenter;

import com.base.api.netutils.BaseListObserver;
import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseResponse;
import com.base.util.HttpParamUtil;
import com.base.util.UIUtil;
import com.jalriria.restaurant.haopingan.api.AppApiService;
import com.jalriria.restaurant.haopingan.api.base.BaseDictPresenter;
import com.jalriria.restaurant.haopingan.fragment.bean.HomeBannerListBean;
import com.jalriria.restaurant.haopingan.fragment.bean.HomeHotGoodsBean;
import com.jalriria.restaurant.haopingan.fragment.bean.HomeNewListBean;
import com.jalriria.restaurant.haopingan.fragment.bean.HomeNoticesListBean;
import com.jalriria.restaurant.haopingan.fragment.contract.HomeContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePresenter extends BaseDictPresenter<HomeContract.View> implements HomeContract.Presenter {
    @Override
    public void getNotices() {
        // Notices are requested with only the fixed code res_index, not with the default parameter
        // map that getNewList uses.
        Map<String, String> params = new HashMap<>();
        params.put("code", "res_index");

        addObservable(getService(AppApiService.class).notices(params), new BaseObserver<>(new BaseObserveResponse<BaseResponse<List<HomeNoticesListBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<HomeNoticesListBean>> listBaseResponse) {
                // ret is passed to the view without any checks.
                getView().getNoticesSuccess(listBaseResponse.ret);
            }

            @Override
            public void onFault(BaseResponse<List<HomeNoticesListBean>> listBaseResponse) {

            }
        }, getView()));
    }

    @Override
    public void getBannerList() {
        addObservable(getService(AppApiService.class).banner(), new BaseObserver<>(new BaseObserveResponse<BaseResponse<List<HomeBannerListBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<HomeBannerListBean>> listBaseResponse) {
                getView().getBannerSuccess(listBaseResponse.ret);
            }

            @Override
            public void onFault(BaseResponse<List<HomeBannerListBean>> listBaseResponse) {
            }
        }, getView()));
    }

    @Override
    public void getNewList(int page) {
        // Starts from the shared default map, then adds the caller's page and a fixed page size
        // given as the string "20".
        Map<String, Object> param = HttpParamUtil.getParamDeftMap();
        param.put("page", page);
        param.put("rows", "20");

        addObservable(getService(AppApiService.class).newList(param), new BaseListObserver<>(new BaseObserveResponse<BaseResponse<List<HomeNewListBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<HomeNewListBean>> listBaseResponse) {
                // The error layout is hidden before the list is delivered, so a successful reload
                // removes an error layout that is still showing.
                getView().hideErrorLayout();
                getView().getNewsSuccess(listBaseResponse.ret);
            }

            @Override
            public void onFault(BaseResponse<List<HomeNewListBean>> listBaseResponse) {
            }
        }, getView()));
    }

    @Override
    public void getHotGoods() {
        addObservable(getService(AppApiService.class).getHotProd(), new BaseListObserver<>(new BaseObserveResponse<BaseResponse<List<HomeHotGoodsBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<HomeHotGoodsBean>> listBaseResponse) {
                // The page is fixed at 1, so every hot goods response reaches setListLoad as a
                // first page, whatever was loaded before.
                UIUtil.setListLoad(getView(), 1, listBaseResponse.ret);
            }

            @Override
            public void onFault(BaseResponse<List<HomeHotGoodsBean>> listBaseResponse) {

            }
        }, getView()));
    }


}
