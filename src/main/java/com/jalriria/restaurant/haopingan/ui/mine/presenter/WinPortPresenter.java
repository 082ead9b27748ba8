/*
 * Backs the rented-shop form. It loads an existing shop's detail and the province list, uploads
 * pictures through the inherited uploadPicture, and submits the form with addrentshop. It follows
 * AddShopPresenter but uses the rent-shop endpoints and has no distributor flag. Each method is
 * one independent request whose result goes to a single View callback.
 */
package com.jalriria.restaurant.haopingan.ui.mine.presenter;

import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseResponse;
import com.base.presenter.BaseUploadDataPresenter;
import com.base.util.HttpParamUtil;
import com.jalriria.restaurant.haopingan.api.AppApiService;
import com.jalriria.restaurant.haopingan.ui.mine.bean.ProvinceListBean;
import com.jalriria.restaurant.haopingan.ui.mine.bean.WinPortDetailBean;
import com.jalriria.restaurant.haopingan.ui.mine.contract.WinPortContract;

import java.util.List;
import java.util.Map;

public class WinPortPresenter extends BaseUploadDataPresenter<WinPortContract.View> implements WinPortContract.Presenter  {
    @Override
    public void getWinPortDetail(String shopId) {
        Map<String, String> map = HttpParamUtil.getParamDeftMap();
        // The shop is identified by shopId here, where the restaurant form uses resId.
        map.put("shopId", shopId);
        addObservable(getService(AppApiService.class).rentshopdetail(map), new BaseObserver(new BaseObserveResponse<BaseResponse<WinPortDetailBean>>() {
            @Override
            public void onSuccess(BaseResponse<WinPortDetailBean> result) {
                getView().initWinPortDetail(result.ret);
            }

            @Override
            public void onFault(BaseResponse<WinPortDetailBean> result) {

            }
        },getView()),true);
    }


    @Override
    public void getCityList() {
        // This is the same parameterless area request as AddShopPresenter.getCityList.
        addObservable(getService(AppApiService.class).getAreaList(), new BaseObserver(new BaseObserveResponse<BaseResponse<List<ProvinceListBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<ProvinceListBean>> apiData) {
                getView().initProvinceList(apiData.ret);
            }

            @Override
            public void onFault(BaseResponse<List<ProvinceListBean>> apiData) {

            }
        },getView()),true);
    }

    @Override
    public void upLoadPic(List<String> list) {
        // Passes true as the second argument of uploadPicture, where MineInfoPresenter passes
        // false.
        uploadPicture(list,true);

    }

    @Override
    public void addOrEditShop(Map map) {
        addObservable(getService(AppApiService.class).addrentshop(map), new BaseObserver(new BaseObserveResponse<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> result) {

                // The server msg is shown first, and only then is the view told the save finished.
                getView().showErrorInfo(result.msg);
                getView().addOrEditShopSuccess();
            }

            @Override
            public void onFault(BaseResponse<String> result) {

            }
        },getView()),true);
    }
}
