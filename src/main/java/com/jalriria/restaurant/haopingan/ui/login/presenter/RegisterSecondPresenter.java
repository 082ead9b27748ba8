/*
 * Finishes phone registration or password recovery with a single request and passes the returned
 * UserInfoBean to the view's registerAndLoginSuccess. The map arrives complete from the caller,
 * and regOrFgPsd only chooses the endpoint.
 */
package com.jalriria.restaurant.haopingan.ui.login.presenter;

import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseResponse;
import com.base.bean.UserInfoBean;
import com.base.presenter.BasePresenter;
import com.jalriria.restaurant.haopingan.api.AppApiService;
import com.jalriria.restaurant.haopingan.ui.login.contract.RegisterSecondContract;

import java.util.Map;

/**
 * 手机注册、忘记密码
 */

public class RegisterSecondPresenter extends BasePresenter<RegisterSecondContract.View> implements RegisterSecondContract.Presenter {
    /**
     * Only 0 selects registerMobile, and any other value, such as 1 or 2, selects foundPsd. Both
     * endpoints end in the same success callback.
     */
    @Override
    public void registerAndLogin(Map map, int regOrFgPsd) {
        //0为注册接口，否则为找回密码接口
        addObservable(regOrFgPsd == 0 ? getService(AppApiService.class).registerMobile(map)
                : getService(AppApiService.class).foundPsd(map), new BaseObserver<BaseResponse<UserInfoBean>>(new BaseObserveResponse<BaseResponse<UserInfoBean>>() {
            @Override
            public void onSuccess(BaseResponse<UserInfoBean> userInfoBeanBaseResponse) {
                getView().registerAndLoginSuccess(userInfoBeanBaseResponse.ret);
            }

            @Override
            public void onFault(BaseResponse<UserInfoBean> userInfoBeanBaseResponse) {

            }
        }, getView()), true);
    }
}
