/*
 * Drives the shopping cart screen. getShopCartList loads the cart items into the view,
 * updateGoodNum changes one item's quantity on the server, and deleteGood removes an item and then
 * reloads the whole list. Item ids come from the caller as cartId. updateGoodNum and deleteGood
 * pass an extra true to addObservable, while the list load does not.
 */
package com.jalriria.restaurant.haopingan.fragment.presenter;

import com.base.api.netutils.BaseListObserver;
import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseResponse;
import com.base.presenter.BasePresenter;
import com.base.util.HttpParamUtil;
import com.jalriria.restaurant.haopingan.api.AppApiService;
import com.jalriria.restaurant.haopingan.fragment.bean.ShopCarGoodListBean;
import com.jalriria.restaurant.haopingan.fragment.contract.ShopCarContract;

import java.util.List;
import java.util.Map;

public class ShopCarPresenter extends BasePresenter<ShopCarContract.View> implements ShopCarContract.Presenter {


    @Override
    public void getShopCartList() {
        addObservable(getService(AppApiService.class).getShopCartList(), new BaseListObserver<>(new BaseObserveResponse<BaseResponse<List<ShopCarGoodListBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<ShopCarGoodListBean>> listBaseResponse) {
                getView().initShopCarData(listBaseResponse.ret);
            }

            @Override
            public void onFault(BaseResponse<List<ShopCarGoodListBean>> listBaseResponse) {

            }
        }, getView()));
    }

    @Override
    public void updateGoodNum(String cartId, int goodCount, int position) {
        // goodCount is sent as the new quantity for cartId. No range check happens here, so zero
        // or negative values go to the server as given.
        Map<String, Object> param = HttpParamUtil.getParamDeftMap();
        param.put("cartId", cartId);
        param.put("goodCount", goodCount);

        addObservable(getService(AppApiService.class).updateGoodCount(param), new BaseObserver<>(new BaseObserveResponse<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> stringBaseResponse) {
                // The view learns of the new count only after the server accepts it. position is
                // passed back unchanged so the view can update that row.
                getView().updateGoodNumSuccess(goodCount, position);
            }

            @Override
            public void onFault(BaseResponse<String> stringBaseResponse) {

            }
        }, getView()), true);
    }

    @Override
    public void deleteGood(String cartId) {
        Map<String, Object> param = HttpParamUtil.getParamDeftMap();
        param.put("cartId", cartId);

        // Deleting reports nothing to the view directly; the reload in the success callback
        // replaces the list the view shows.
        addObservable(getService(AppApiService.class).removefromcart(param), new BaseObserver<>(new BaseObserveResponse<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> stringBaseResponse) {
                // 刷新购物车
                getShopCartList();
            }

            @Override
            public void onFault(BaseResponse<String> stringBaseResponse) {

            }
        }, getView()), true);
    }
}
