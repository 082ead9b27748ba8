/*
 * The presenter requests a verification code for a mobile number, and the view is told when that
 * succeeds.
 */
package com.jalriria.restaurant.haopingan.ui.login.contract;

import com.base.contract.ShowLoadView;

public interface RegisterFirstContract {
    interface View extends ShowLoadView{
        void getCodeSuccess();
    }
    interface Presenter{
        void getCode(String mobile);
    }
}
