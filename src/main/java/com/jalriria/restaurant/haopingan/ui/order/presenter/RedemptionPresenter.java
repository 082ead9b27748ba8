/*
 * Loads the shop list and uploads an exchange request for redemption. Each call posts through
 * AppApiService and, on success, passes ret to the matching view method, initDefShop or
 * initOrderSuccess. The onFault handlers are empty, so failures do not reach the view from here.
 */
package com.jalriria.restaurant.haopingan.ui.order.presenter;

import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseResponse;
import com.base.presenter.BasePresenter;
import com.jalriria.restaurant.haopingan.api.AppApiService;
import com.jalriria.restaurant.haopingan.ui.mine.bean.ShopListBean;
import com.jalriria.restaurant.haopingan.ui.order.bean.RedemptionBean;
import com.jalriria.restaurant.haopingan.ui.order.contract.RedemptionContract;

import java.util.List;
import java.util.Map;

/**
 * 兑换P
 */
public class RedemptionPresenter extends BasePresenter<RedemptionContract.View> implements RedemptionContract.Presenter {

    @Override
    public void getDefShop() {
        // Uses the same getShopList request as the order confirmation presenter, and picking the
        // default shop is left to the view.
        addObservable(getService(AppApiService.class).getShopList(), new BaseObserver<>(new BaseObserveResponse<BaseResponse<List<ShopListBean>>>() {

            @Override
            public void onSuccess(BaseResponse<List<ShopListBean>> response) {
                getView().initDefShop(response.ret);
            }

            @Override
            public void onFault(BaseResponse<List<ShopListBean>> response) {
            }
        }, getView()), true);
    }

    @Override
    public void uploadExchange(Map map) {
        // The map goes out unchanged with no default params added, so the caller supplies every
        // field.
        addObservable(getService(AppApiService.class).uploadExchange(map), new BaseObserver<>(new BaseObserveResponse<BaseResponse<RedemptionBean>>() {

            @Override
            public void onSuccess(BaseResponse<RedemptionBean> response) {
                // The RedemptionBean from ret goes to the view as it arrives.
                getView().initOrderSuccess(response.ret);
            }

            @Override
            public void onFault(BaseResponse<RedemptionBean> response) {
            }
        }, getView()), true);
    }
}
