/*
 * Pairs a paged list view with a presenter that loads receivable coupons by page and joins one by
 * id.
 */
package com.jalriria.restaurant.haopingan.ui.mine.contract;

import com.base.contract.ListDataView;

public interface ReceiveCouponContract {

    interface View extends ListDataView {

        void joinSuccess();
    }

    interface Presenter {

        void getReceiveCoupon(int page);

        void join(String id);
    }
}
