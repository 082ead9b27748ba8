/*
 * Fetches the distributors for one area in a single unpaged request and passes them to the view
 * through UIUtil.setListLoad.
 */
package com.jalriria.restaurant.haopingan.ui.mine.presenter;

import com.base.api.netutils.BaseListObserver;
import com.base.api.netutils.BaseObserveResponse;
import com.base.bean.BaseResponse;
import com.base.presenter.BasePresenter;
import com.base.util.HttpParamUtil;
import com.base.util.UIUtil;
import com.jalriria.restaurant.haopingan.api.AppApiService;
import com.jalriria.restaurant.haopingan.ui.mine.bean.DeliveryListBean;
import com.jalriria.restaurant.haopingan.ui.mine.contract.DeliveryListContract;

import java.util.List;
import java.util.Map;

public class DeliveryListPresenter extends BasePresenter<DeliveryListContract.View> implements DeliveryListContract.Presenter  {


    @Override
    public void getDeliveryList(String areaId) {
        // Only areaId is added to the default parameters, and no page or rows values are sent.
        Map<String, String> map = HttpParamUtil.getParamDeftMap();
        map.put("areaId", areaId);
        addObservable(getService(AppApiService.class).getDistributorList(map), new BaseListObserver(new BaseObserveResponse<BaseResponse<List<DeliveryListBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<DeliveryListBean>> result) {
                // The request has no paging, so the page is always given as 1 and each response is
                // handed over as a first page.
                UIUtil.setListLoad(getView(),1,result.ret);
            }

            @Override
            public void onFault(BaseResponse<List<DeliveryListBean>> result) {

            }
        },getView()),true);
    }
}
