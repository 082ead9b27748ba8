/*
 * Serves the claim-coupon screen. getReceiveCoupon loads a page of coupons on offer, and join
 * claims one coupon by its userCouponId. The two requests are independent of each other, and
 * nothing here reloads the list after a claim.
 */
package com.jalriria.restaurant.haopingan.ui.mine.presenter;

import com.base.api.netutils.BaseListObserver;
import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseResponse;
import com.base.presenter.BasePresenter;
import com.base.util.HttpParamUtil;
import com.base.util.UIUtil;
import com.jalriria.restaurant.haopingan.api.AppApiService;
import com.jalriria.restaurant.haopingan.ui.mine.bean.ReceiveCouponBean;
import com.jalriria.restaurant.haopingan.ui.mine.contract.ReceiveCouponContract;

import java.util.List;
import java.util.Map;

public class ReceiveCouponPresenter extends BasePresenter<ReceiveCouponContract.View> implements ReceiveCouponContract.Presenter  {
    @Override
    public void getReceiveCoupon(int page) {

        // Sends the caller's page and a fixed rows of UIUtil.PAGE_SIZE on top of the default
        // parameters.
        Map<String, Object> map = HttpParamUtil.getParamDeftMap();
        map.put("page",page);
        map.put("rows", UIUtil.PAGE_SIZE);
        addObservable(getService(AppApiService.class).getReceiveCoupon(map), new BaseListObserver(new BaseObserveResponse<BaseResponse<List<ReceiveCouponBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<ReceiveCouponBean>> apiData) {
                // The captured page argument goes back with the list, so UIUtil.setListLoad can
                // tell which page this response belongs to.
                UIUtil.setListLoad(getView(),page,apiData.ret);
            }

            @Override
            public void onFault(BaseResponse<List<ReceiveCouponBean>> apiData) {

            }
        },getView()));
    }

    @Override
    public void join(String userCouponId) {
        // Sends the chosen userCouponId on top of the default parameters; the string payload in
        // the reply is not read.
        Map<String, String> map = HttpParamUtil.getParamDeftMap();
        map.put("userCouponId", userCouponId);
        addObservable(getService(AppApiService.class).receiveCoupon(map), new BaseObserver(new BaseObserveResponse<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> result) {

                // Only success reaches the view, and the view is not told which coupon was
                // claimed.
                getView().joinSuccess();

            }

            @Override
            public void onFault(BaseResponse<String> result) {

            }
        },getView()),true);
    }
}
