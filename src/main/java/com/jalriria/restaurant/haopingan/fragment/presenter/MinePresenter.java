/*
 * Fetches the current user's profile and order counts for the Mine screen. Each is one request
 * without parameters, and its ret payload goes straight to initMineInfo or initOrderNumber on the
 * view. The two calls are independent of each other. Their empty failure callbacks leave the view
 * untouched on error.
 */
package com.jalriria.restaurant.haopingan.fragment.presenter;

import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseResponse;
import com.base.presenter.BasePresenter;
import com.jalriria.restaurant.haopingan.api.AppApiService;
import com.jalriria.restaurant.haopingan.fragment.bean.MineInfoBean;
import com.jalriria.restaurant.haopingan.fragment.bean.MineOrderNumberBean;
import com.jalriria.restaurant.haopingan.fragment.contract.MineContract;

public class MinePresenter extends BasePresenter<MineContract.View> implements MineContract.Presenter {
    @Override
    public void getUserInfo() {
        // Unlike the order count request, this one passes an extra true to addObservable.
        addObservable(getService(AppApiService.class).getMineInfo(), new BaseObserver<>(new BaseObserveResponse<BaseResponse<MineInfoBean>>() {
            @Override
            public void onSuccess(BaseResponse<MineInfoBean> mineInfoBeanBaseResponse) {
                getView().initMineInfo(mineInfoBeanBaseResponse.ret);
            }

            @Override
            public void onFault(BaseResponse<MineInfoBean> mineInfoBeanBaseResponse) {
            }
        }, getView()), true);
    }

    @Override
    public void getMineOrderNumber() {
        // No extra flag is passed here, so this request uses the two-argument form of
        // addObservable.
        addObservable(getService(AppApiService.class).getMineOrderNumber(), new BaseObserver<>(new BaseObserveResponse<BaseResponse<MineOrderNumberBean>>() {
            @Override
            public void onSuccess(BaseResponse<MineOrderNumberBean> mineOrderNumberBeanBaseResponse) {
                getView().initOrderNumber(mineOrderNumberBeanBaseResponse.ret);
            }

            @Override
            public void onFault(BaseResponse<MineOrderNumberBean> mineOrderNumberBeanBaseResponse) {

            }
        }, getView()));
    }

}
