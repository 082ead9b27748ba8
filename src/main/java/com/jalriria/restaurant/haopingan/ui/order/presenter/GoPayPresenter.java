/*
 * Requests payment data for a gas order and a shop order. Both methods join the ids into one
 * shopOrderIdList string, add a payType (2 for WX, 1 for ALi) and orderType 1 to the default
 * params, and post them. On success the ret goes to the view. The empty onFault handlers leave the
 * view untouched on failure.
 */
package com.jalriria.restaurant.haopingan.ui.order.presenter;

import android.text.TextUtils;

import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseResponse;
import com.base.presenter.BasePresenter;
import com.base.util.HttpParamUtil;
import com.jalriria.restaurant.haopingan.api.AppApiService;
import com.jalriria.restaurant.haopingan.ui.order.bean.WxPayInfoBean;
import com.jalriria.restaurant.haopingan.ui.order.contract.GoPayContract;

import java.util.Map;

/**
 * 支付
 */
public class GoPayPresenter extends BasePresenter<GoPayContract.View> implements GoPayContract.Presenter {

    @Override
    public void getWXPay(String gasOrderId, String shopOrderId) {
        // Starts from the shared default params, then adds the fields this request needs.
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

        // payType 2 sends the request to wxPay; getALiPay uses 1 with aLiPay.
        params.put("payType", 2);
        params.put("orderType", 1);
        params.put("shopOrderIdList", builder.toString());
        addObservable(getService(AppApiService.class).wxPay(params), new BaseObserver<>(new BaseObserveResponse<BaseResponse<WxPayInfoBean>>() {

            @Override
            public void onSuccess(BaseResponse<WxPayInfoBean> response) {
                // ret is a WxPayInfoBean, handed to the view as it arrives.
                getView().initWXPay(response.ret);
            }

            @Override
            public void onFault(BaseResponse<WxPayInfoBean> response) {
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

        // payType 1 pairs with the aLiPay endpoint, whose reply is a plain String.
        params.put("payType", 1);
        params.put("orderType", 1);
        params.put("shopOrderIdList", builder.toString());
        addObservable(getService(AppApiService.class).aLiPay(params), new BaseObserver<>(new BaseObserveResponse<BaseResponse<String>>() {

            @Override
            public void onSuccess(BaseResponse<String> response) {
                // The String in ret goes to the view unchanged.
                getView().initALiPay(response.ret);
            }

            @Override
            public void onFault(BaseResponse<String> response) {
            }
        }, getView()), true);
    }
}
