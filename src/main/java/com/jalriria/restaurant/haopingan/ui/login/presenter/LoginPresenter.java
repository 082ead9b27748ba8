/*
 * Sends login and verification-code requests for the login screen and hands the results to its
 * view. Each request comes from getService(AppApiService.class) and is registered through
 * addObservable with a BaseObserver that wraps the callbacks and the current view. Successful
 * replies go straight to getView(), and the fault callbacks do nothing here.
 */
package com.jalriria.restaurant.haopingan.ui.login.presenter;

import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseResponse;
import com.base.bean.UserInfoBean;
import com.base.presenter.BasePresenter;
import com.base.util.HttpParamUtil;
import com.jalriria.restaurant.haopingan.api.AppApiService;
import com.jalriria.restaurant.haopingan.ui.login.contract.LoginContract;

import java.util.Map;

/**
 * 登录
 */

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {
    @Override
    public void login(Map map, boolean isPsdLogin) {
        // isPsdLogin picks the endpoint: true sends the map to loginPsd, false sends it to
        // loginCode. The caller builds every parameter, so the map is sent unchanged.
        addObservable(isPsdLogin ? getService(AppApiService.class).loginPsd(map)
                : getService(AppApiService.class).loginCode(map), new BaseObserver<BaseResponse<UserInfoBean>>(new BaseObserveResponse<BaseResponse<UserInfoBean>>() {
            @Override
            public void onSuccess(BaseResponse<UserInfoBean> baseResponse) {
                // Only ret, the UserInfoBean payload, is passed to the view.
                getView().loginSuccess(baseResponse.ret);
            }

            @Override
            public void onFault(BaseResponse<UserInfoBean> baseResponse) {

            }
        }, getView()), true);
    }

    @Override
    public void getCode(String mobile) {
        // Starts from the shared default parameter map and adds only the phone number under
        // userPhone.
        Map map = HttpParamUtil.getParamDeftMap();
        map.put("userPhone", mobile);
        addObservable(getService(AppApiService.class).getCode(map), new BaseObserver<BaseResponse<String>>(new BaseObserveResponse<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> stringBaseResponse) {
                // The text returned in ret is shown before the view is told the request went
                // through.
                getView().showErrorInfo(stringBaseResponse.ret);
                getView().getCodeSuccess();
            }

            @Override
            public void onFault(BaseResponse<String> stringBaseResponse) {

            }
        }, getView()), true);
    }
}
