/*
 * The presenter submits a parameter map plus a mode to register or reset a password and log in,
 * and the view receives the returned user info.
 */
package com.jalriria.restaurant.haopingan.ui.login.contract;

import com.base.bean.UserInfoBean;
import com.base.contract.ShowLoadView;

import java.util.Map;

public interface RegisterSecondContract {
    interface View extends ShowLoadView{
        void registerAndLoginSuccess(UserInfoBean userInfoBean);
    }
    interface Presenter{
        void registerAndLogin(Map<String, Object> map, int type);
    }
}
