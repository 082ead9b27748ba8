/*
 * Pairs a paged list view with a presenter that loads one page of coupons filtered by status.
 */
package com.jalriria.restaurant.haopingan.ui.mine.contract;

import com.base.contract.ListDataView;

public interface CouponContract {

    interface View extends ListDataView {
    }

    interface Presenter {

        void getCoupon(int currentPage, int status);

    }
}
