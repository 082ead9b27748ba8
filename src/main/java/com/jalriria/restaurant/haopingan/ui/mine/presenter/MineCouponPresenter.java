/*
 * Loads the user's own coupons one page at a time and hands each page, with its number, to
 * UIUtil.setListLoad.
 */
package com.jalriria.restaurant.haopingan.ui.mine.presenter;

import com.base.api.netutils.BaseListObserver;
import com.base.api.netutils.BaseObserveResponse;
import com.base.bean.BaseResponse;
import com.base.presenter.BasePresenter;
import com.base.util.HttpParamUtil;
import com.base.util.UIUtil;
import com.jalriria.restaurant.haopingan.api.AppApiService;
import com.jalriria.restaurant.haopingan.ui.mine.bean.MineCouponBean;
import com.jalriria.restaurant.haopingan.ui.mine.contract.MineCouponContract;

import java.util.List;
import java.util.Map;

public class MineCouponPresenter extends BasePresenter<MineCouponContract.View> implements MineCouponContract.Presenter  {
    @Override
    public void getCouponList(int page) {
        // Sends the same paging values as the other coupon lists, the caller's page and a fixed
        // rows of UIUtil.PAGE_SIZE, but no status filter.
        Map<String, Object> map = HttpParamUtil.getParamDeftMap();
        map.put("page",page);
        map.put("rows", UIUtil.PAGE_SIZE);
        // This calls the getCoupon endpoint, not the getCouponList endpoint used by
        // CouponPresenter.
        addObservable(getService(AppApiService.class).getCoupon(map), new BaseListObserver(new BaseObserveResponse<BaseResponse<List<MineCouponBean>>>() {

            @Override
            public void onSuccess(BaseResponse<List<MineCouponBean>> baseResponse) {
                // page is captured from the method argument, so a late response is still paired
                // with the page it asked for.
                UIUtil.setListLoad(getView(),page,baseResponse.ret);

            }

            @Override
            public void onFault(BaseResponse<List<MineCouponBean>> baseResponse) {

            }
        },getView()));
    }
}
