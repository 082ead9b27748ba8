/*
 * Pairs a view that can show loading with a presenter whose only request is logging out.
 */
package com.jalriria.restaurant.haopingan.ui.mine.contract;

import com.base.contract.ShowLoadView;

public interface SettingContract {

    interface View extends ShowLoadView {

    }

    interface Presenter {

        void loginOut();
    }
}
