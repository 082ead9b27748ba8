/*
 * Pairs a list view with a presenter that loads a delivery list for the given id.
 */
package com.jalriria.restaurant.haopingan.ui.mine.contract;

import com.base.contract.ListDataView;

public interface DeliveryListContract {

    interface View extends ListDataView {

    }

    interface Presenter {

        void getDeliveryList(String id);

    }
}
