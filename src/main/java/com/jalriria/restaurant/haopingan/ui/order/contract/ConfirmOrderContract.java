/*
 * Declares the view and presenter pair for order confirmation. The presenter loads the shop list
 * and the user's coupons, then hands the view one shop list and two coupon lists, one for each
 * goods list passed to getCouponList.
 */
package com.jalriria.restaurant.haopingan.ui.order.contract;

import com.base.contract.ShowLoadView;
import com.jalriria.restaurant.haopingan.fragment.bean.ShopCarGoodChildListBean;
import com.jalriria.restaurant.haopingan.ui.mine.bean.MineCouponBean;
import com.jalriria.restaurant.haopingan.ui.mine.bean.ShopListBean;

import java.util.List;

public interface ConfirmOrderContract {

    interface View extends ShowLoadView {
        void initDefShop(List<ShopListBean> list);

        void initCouponList(List<MineCouponBean> top, List<MineCouponBean> bottom);
    }

    interface Presenter {
        void getDefShop();

        /**
         * Either argument may be empty, and the matching coupon list then reaches the view as
         * null.
         */
        void getCouponList(List<ShopCarGoodChildListBean> listTop, List<ShopCarGoodChildListBean> listBottom);
    }
}
