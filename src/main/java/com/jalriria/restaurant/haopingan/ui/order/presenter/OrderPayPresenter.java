/*
 * Submits an order and then requests WX or ALi payment data for it. submitOrder sends the caller's
 * map as it is and passes the resulting OrderPayBean to initPay. The two pay methods join the gas
 * and shop order ids into shopOrderIdList with payType 2 (WX) or 1 (ALi) and orderType 1. A fault
 * with code "502" makes the view show that the order is already paid.
 */
package com.jalriria.restaurant.haopingan.ui.order.presenter;

import android.text.TextUtils;

import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseResponse;
import com.base.presenter.BasePresenter;
import com.base.util.HttpParamUtil;
import com.jalriria.restaurant.haopingan.api.AppApiService;
import com.jalriria.restaurant.haopingan.ui.order.bean.OrderPayBean;
import com.jalriria.restaurant.haopingan.ui.order.bean.WxPayInfoBean;
import com.jalriria.restaurant.haopingan.ui.order.contract.OrderPayContract;

import java.util.Map;

/**
 * 订单支付P
 */
public class OrderPayPresenter extends BasePresenter<OrderPayContract.View> implements OrderPayContract.Presenter {

    @Override
    public void submitOrder(Map map) {
        // The map is sent without the default params, so the caller must build the whole request.
        addObservable(getService(AppApiService.class).submitOrder(map), new BaseObserver<>(new BaseObserveResponse<BaseResponse<OrderPayBean>>() {

            @Override
            public void onSuccess(BaseResponse<OrderPayBean> response) {
                // The view receives the OrderPayBean and chooses the payment step that follows.
                getView().initPay(response.ret);
            }

            @Override
            public void onFault(BaseResponse<OrderPayBean> response) {

            }
        }, getView()), true);
    }

    @Override
    public void getWXPay(String gasOrderId, String shopOrderId) {
        Map params = HttpParamUtil.getParamDeftMap();

        // Ids are joined as "gas,shop". Only the gas id gives "gas," with the comma kept, only the
        // shop id gives "shop", and neither gives an empty string.
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(gasOrderId)){
            builder.append(gasOrderId);
            builder.append(",");
        }

        if (!TextUtils.isEmpty(shopOrderId)) {
            builder.append(shopOrderId);
        }

        // payType 2 selects wxPay.
        params.put("payType", 2);
        params.put("orderType", 1);
        params.put("shopOrderIdList", builder.toString());
        addObservable(getService(AppApiService.class).wxPay(params), new BaseObserver<>(new BaseObserveResponse<BaseResponse<WxPayInfoBean>>() {

            @Override
            public void onSuccess(BaseResponse<WxPayInfoBean> response) {
                getView().initWXPay(response.ret);
            }

            @Override
            public void onFault(BaseResponse<WxPayInfoBean> response) {
                // Only code "502" reaches the view here; other fault codes get no extra handling
                // from this callback.
                if (response.code.equals("502")){
                    getView().initAlreadyPay();
                }
            }
        }, getView()), true);
    }

    @Override
    public void getALiPay(String gasOrderId, String shopOrderId) {
        Map params = HttpParamUtil.getParamDeftMap();

        // Same joining as getWXPay: "gas,shop", "gas,", "shop" or an empty string.
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(gasOrderId)){
            builder.append(gasOrderId);
            builder.append(",");
        }

        if (!TextUtils.isEmpty(shopOrderId)) {
            builder.append(shopOrderId);
        }

        // payType 1 selects aLiPay, which replies with a String.
        params.put("payType", 1);
        params.put("orderType", 1);
        params.put("shopOrderIdList", builder.toString());
        addObservable(getService(AppApiService.class).aLiPay(params), new BaseObserver<>(new BaseObserveResponse<BaseResponse<String>>() {

            @Override
            public void onSuccess(BaseResponse<String> response) {
                getView().initALiPay(response.ret);
            }

            @Override
            public void onFault(BaseResponse<String> response) {
                // The same "502" rule as in getWXPay, so either payment route reports an order
                // that is already paid.
                if (response.code.equals("502")){
                    getView().initAlreadyPay();
                }
            }
        }, getView()), true);
    }
}
