/*
 * Declares the login screen's roles: the presenter logs in by password or by code and requests
 * codes, and the view receives the results.
 */
package com.jalriria.restaurant.haopingan.ui.login.contract;

import com.base.bean.UserInfoBean;
import com.base.contract.ShowLoadView;

import java.util.Map;

public interface LoginContract {
    interface View extends ShowLoadView {
        void loginSuccess(UserInfoBean userInfoBean);

        void getCodeSuccess();
    }

    interface Presenter {
        void login(Map<String,Object> map, boolean isPsdLogin);

        void getCode(String mobile);
    }
}
