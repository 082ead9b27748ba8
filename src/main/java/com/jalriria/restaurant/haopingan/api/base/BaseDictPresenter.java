/*
 * Requests the BuriedPointBean list for one named point and hands it back to the view.
 * getBuriedPoint starts from HttpParamUtil's default parameters, adds pointName and source "1",
 * and registers the service call with a BaseObserver through addObservable, forwarding isShowLoad.
 * On success the list goes to initBuriedPoint along with the same pointName, so a single view can
 * tell apart answers for different points.
 */
package com.jalriria.restaurant.haopingan.api.base;

import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseResponse;
import com.base.contract.ShowLoadView;
import com.base.presenter.BaseUploadDataPresenter;
import com.base.util.HttpParamUtil;
import com.jalriria.restaurant.haopingan.api.AppApiService;
import com.jalriria.restaurant.haopingan.api.base.view.BaseBuriedPointView;
import com.jalriria.restaurant.haopingan.fragment.bean.BuriedPointBean;

import java.util.List;
import java.util.Map;

public class BaseDictPresenter<V extends ShowLoadView> extends BaseUploadDataPresenter<V> implements BaseDictContract.Presenter {


    public void getBuriedPoint(String pointName, boolean isShowLoad) {
        // The view is read once when the request starts, and the success callback reuses that
        // reference.
        final ShowLoadView view = getView();
        Map<String, String> paramDeftMap = HttpParamUtil.getParamDeftMap();
        paramDeftMap.put("pointName", pointName);
        paramDeftMap.put("source", "1");
        addObservable(getService(AppApiService.class).buriedPoint(paramDeftMap),
                new BaseObserver<>(new BaseObserveResponse<BaseResponse<List<BuriedPointBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<BuriedPointBean>> baseResponse) {
                        // V is only bound to ShowLoadView, so a view that does not also implement
                        // BaseBuriedPointView receives nothing on success.
                        if (view instanceof BaseBuriedPointView) {
                            ((BaseBuriedPointView) view).initBuriedPoint(pointName, baseResponse.ret);
                        }
                    }

                    @Override
                    public void onFault(BaseResponse<List<BuriedPointBean>> baseResponse) {

                    }
                }, getView()), isShowLoad);
    }

}
