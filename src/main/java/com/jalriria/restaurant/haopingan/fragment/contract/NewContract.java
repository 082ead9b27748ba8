/*
 * A minimal news list contract: the presenter loads a page by number, and the view has only
 * ListDataView callbacks.
 */
package com.jalriria.restaurant.haopingan.fragment.contract;

import com.base.contract.ListDataView;

public interface NewContract {

    interface View extends ListDataView {

    }

    interface Presenter {
        void getNewList(int page);
    }
}
