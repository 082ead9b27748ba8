package com.jalriria.restaurant.haopingan.ui.mine.contract;

import com.base.contract.ListDataView;

public interface MineCouponContract {

    interface View extends ListDataView {
    }

    interface Presenter {

        /**
         * Loads coupons for one status with no page argument, unlike CouponContract.
         */
        void getCouponList(int status);
    }
}
