/*
 * Asks the server to log the user out, sending only the default parameters to logOut.
 */
package com.jalriria.restaurant.haopingan.ui.mine.presenter;

import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseResponse;
import com.base.presenter.BasePresenter;
import com.base.util.HttpParamUtil;
import com.jalriria.restaurant.haopingan.api.AppApiService;
import com.jalriria.restaurant.haopingan.ui.mine.contract.SettingContract;

import java.util.Map;

public class SettingPresenter extends BasePresenter<SettingContract.View> implements SettingContract.Presenter  {
    @Override
    public void loginOut() {
        Map<String, Object> map = HttpParamUtil.getParamDeftMap();
        // addObservable gets no second argument here, unlike the restaurant form requests.
        addObservable(getService(AppApiService.class).logOut(map), new BaseObserver(new BaseObserveResponse<BaseResponse>() {


            // Both callbacks are empty, so the view gets no callback from this presenter whatever
            // the outcome.
            @Override
            public void onSuccess(BaseResponse baseResponse) {

            }

            @Override
            public void onFault(BaseResponse baseResponse) {

            }
        },getView()));
    }
}
