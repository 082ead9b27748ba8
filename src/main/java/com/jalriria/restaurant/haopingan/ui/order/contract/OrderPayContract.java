/*
 * Pairs an order payment view with a presenter that first submits the order and then requests WX
 * or ALi payment data; the replies come back through initPay, initWXPay, initALiPay or
 * initAlreadyPay.
 */
package com.jalriria.restaurant.haopingan.ui.order.contract;

import com.base.contract.ShowLoadView;
import com.jalriria.restaurant.haopingan.ui.order.bean.OrderPayBean;
import com.jalriria.restaurant.haopingan.ui.order.bean.WxPayInfoBean;

import java.util.Map;

/**
 * 订单支付Contract
 */
public interface OrderPayContract {

    interface View extends ShowLoadView {
        void initPay(OrderPayBean data);

        void initALiPay(String data);

        void initWXPay(WxPayInfoBean data);

        /**
         * Called by the presenter when a pay request fails with the code "502".
         */
        void initAlreadyPay();
    }

    interface Presenter{
        void submitOrder(Map map);

        void getWXPay(String gasOrderId, String shopOrderId);

        void getALiPay(String gasOrderId, String shopOrderId);

    }
}
