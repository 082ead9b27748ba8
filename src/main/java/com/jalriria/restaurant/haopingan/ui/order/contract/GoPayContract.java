/*
 * Pairs a payment view with a presenter that requests WX or ALi payment data for a gas order id
 * and a shop order id; each reply reaches the view through initWXPay or initALiPay.
 */
package com.jalriria.restaurant.haopingan.ui.order.contract;

import com.base.contract.ShowLoadView;
import com.jalriria.restaurant.haopingan.ui.order.bean.WxPayInfoBean;

/**
 * 支付Contract
 */
public interface GoPayContract {

    interface View extends ShowLoadView {
        void initALiPay(String data);

        void initWXPay(WxPayInfoBean data);
    }

    interface Presenter{
        void getWXPay(String gasOrderId, String shopOrderId);

        void getALiPay(String gasOrderId, String shopOrderId);

    }
}
