/*
 * Pairs a view that is told the new name on success with a presenter that changes the name.
 */
package com.jalriria.restaurant.haopingan.ui.mine.contract;

import com.base.contract.ShowLoadView;

public interface UpdateInfoContract {

    interface View extends ShowLoadView {

        void updateNameSuccess(String name);
    }

    interface Presenter {

        void changeName(String name);
    }
}
