/*
 * Requests a phone verification code for the phone-registration and forgot-password screens. It
 * sends the number under userPhone on top of HttpParamUtil's default map and reports success to
 * RegisterFirstContract.View.
 */
package com.jalriria.restaurant.haopingan.ui.login.presenter;

import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseResponse;
import com.base.presenter.BasePresenter;
import com.base.util.HttpParamUtil;
import com.jalriria.restaurant.haopingan.api.AppApiService;
import com.jalriria.restaurant.haopingan.ui.login.contract.RegisterFirstContract;

import java.util.Map;

/**
 * 手机注册、忘记密码
 */

public class RegisterFirstPresenter extends BasePresenter<RegisterFirstContract.View> implements RegisterFirstContract.Presenter {
    @Override
    public void getCode(String mobile) {
        Map map = HttpParamUtil.getParamDeftMap();
        map.put("userPhone", mobile);
        addObservable(getService(AppApiService.class).getCode(map), new BaseObserver<BaseResponse<String>>(new BaseObserveResponse<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> stringBaseResponse) {
                // The server's ret string is shown through showErrorInfo first, and only then does
                // getCodeSuccess tell the view that the request succeeded.
                getView().showErrorInfo(stringBaseResponse.ret);
                getView().getCodeSuccess();
            }

            @Override
            public void onFault(BaseResponse<String> stringBaseResponse) {

            }
        }, getView()), true);
    }
}
