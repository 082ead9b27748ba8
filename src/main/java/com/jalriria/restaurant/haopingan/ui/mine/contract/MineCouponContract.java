package com.jalriria.restaurant.haopingan.ui.mine.contract;

import com.base.contract.ListDataView;

public interface MineCouponContract {

    interface View extends ListDataView {
    }

    interface Presenter {

        /**
         * Loads one page of the user's coupons into the paged list view.
         */
        void getCouponList(int page);
    }
}
