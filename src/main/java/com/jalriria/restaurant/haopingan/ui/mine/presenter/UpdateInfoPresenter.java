/*
 * Saves a new nickname through changeName and, on success, returns that same name to the view.
 */
package com.jalriria.restaurant.haopingan.ui.mine.presenter;

import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseResponse;
import com.base.presenter.BasePresenter;
import com.base.util.HttpParamUtil;
import com.jalriria.restaurant.haopingan.api.AppApiService;
import com.jalriria.restaurant.haopingan.ui.mine.contract.UpdateInfoContract;

import java.util.Map;

public class UpdateInfoPresenter extends BasePresenter<UpdateInfoContract.View> implements UpdateInfoContract.Presenter  {
    @Override
    public void changeName(String name) {
        Map<String, String> map = HttpParamUtil.getParamDeftMap();
        // The nickname is sent under the key userNickName, added to the default parameters.
        map.put("userNickName", name);
        addObservable(getService(AppApiService.class).changeName(map), new BaseObserver(new BaseObserveResponse<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> result) {

                // The view receives the name the caller sent, captured by the callback, not any
                // value from the response.
                getView().updateNameSuccess(name);

            }

            @Override
            public void onFault(BaseResponse<String> result) {

            }
        },getView()),true);

    }
}
