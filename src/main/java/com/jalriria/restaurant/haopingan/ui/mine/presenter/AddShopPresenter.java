/*
 * Backs the add-or-edit shop form. Each method sends one request through AppApiService, registered
 * with addObservable, and forwards the decoded payload to a single View callback. Shop detail, the
 * province list and the distributor flag fill the form, and addOrEditShop submits it. The methods
 * share no state besides the presenter's view, so they can be called in any order.
 */
package com.jalriria.restaurant.haopingan.ui.mine.presenter;

import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseResponse;
import com.base.presenter.BasePresenter;
import com.base.util.HttpParamUtil;
import com.jalriria.restaurant.haopingan.api.AppApiService;
import com.jalriria.restaurant.haopingan.ui.mine.bean.IsNeedDistributorBean;
import com.jalriria.restaurant.haopingan.ui.mine.bean.ProvinceListBean;
import com.jalriria.restaurant.haopingan.ui.mine.bean.ShopDetailBean;
import com.jalriria.restaurant.haopingan.ui.mine.contract.AddShopContract;

import java.util.List;
import java.util.Map;

public class AddShopPresenter extends BasePresenter<AddShopContract.View> implements AddShopContract.Presenter  {


    @Override
    public void addOrEditShop(Map map) {
        addObservable(getService(AppApiService.class).addrestaurant(map), new BaseObserver(new BaseObserveResponse<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> result) {
                // The server's msg is shown through showErrorInfo even on success, and this
                // happens before the view is told the save finished.
                getView().showErrorInfo(result.msg);
                getView().addOrEditShopSuccess();
            }

            // On failure this callback makes no view call, so the screen gets neither the message
            // nor addOrEditShopSuccess from here.
            @Override
            public void onFault(BaseResponse<String> result) {

            }
        },getView()),true);
    }

    @Override
    public void getShopDetail(String resId) {
        // Starts from the default parameter map and adds only resId, which names the shop to load.
        Map<String, String> map = HttpParamUtil.getParamDeftMap();
        map.put("resId", resId);
        addObservable(getService(AppApiService.class).getShopDetail(map), new BaseObserver(new BaseObserveResponse<BaseResponse<ShopDetailBean>>() {
            @Override
            public void onSuccess(BaseResponse<ShopDetailBean> result) {
                getView().initShopDetail(result.ret);

            }

            @Override
            public void onFault(BaseResponse<ShopDetailBean> result) {

            }
        },getView()),true);
    }

    @Override
    public void getCityList() {
        addObservable(getService(AppApiService.class).getAreaList(), new BaseObserver(new BaseObserveResponse<BaseResponse<List<ProvinceListBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<ProvinceListBean>> apiData) {

                // getAreaList takes no parameters, and the whole province list from ret goes to
                // the view unchanged.
                getView().initProvinceList(apiData.ret);

            }

            @Override
            public void onFault(BaseResponse<List<ProvinceListBean>> apiData) {

            }
        },getView()),true);
    }

    @Override
    public void getIsDelivery() {
        addObservable(getService(AppApiService.class).isNeedDistributor(), new BaseObserver(new BaseObserveResponse<BaseResponse<IsNeedDistributorBean>>() {
            @Override
            public void onSuccess(BaseResponse<IsNeedDistributorBean> result) {
                // Only the disFlag field of the payload reaches the view, not the bean itself.
                getView().initIsNeedDistributor(result.ret.disFlag);
            }

            @Override
            public void onFault(BaseResponse<IsNeedDistributorBean> result) {

            }
        },getView()),true);
    }
}
