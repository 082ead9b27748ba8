/*
 * Requests one page of coupons with the given status. The result goes to UIUtil.setListLoad
 * together with the requested page number. The page size, sent as rows, is fixed by
 * UIUtil.PAGE_SIZE.
 */
package com.jalriria.restaurant.haopingan.ui.mine.presenter;

import com.base.api.netutils.BaseListObserver;
import com.base.api.netutils.BaseObserveResponse;
import com.base.bean.BaseResponse;
import com.base.presenter.BasePresenter;
import com.base.util.HttpParamUtil;
import com.base.util.UIUtil;
import com.jalriria.restaurant.haopingan.api.AppApiService;
import com.jalriria.restaurant.haopingan.ui.mine.bean.CouponBean;
import com.jalriria.restaurant.haopingan.ui.mine.contract.CouponContract;

import java.util.List;
import java.util.Map;

/**
 * Loads one page of the coupon list, filtered by status.
 */
public class CouponPresenter extends BasePresenter<CouponContract.View> implements CouponContract.Presenter  {
    @Override
    public void getCoupon(int page, int status) {
        Map<String, Object> map = HttpParamUtil.getParamDeftMap();
        map.put("status",status);
        map.put("page",page);
        map.put("rows", UIUtil.PAGE_SIZE);
        // This is a paged list, so BaseListObserver wraps the callback here rather than the
        // BaseObserver used for single results.
        addObservable(getService(AppApiService.class).getCouponList(map), new BaseListObserver(new BaseObserveResponse<BaseResponse<List<CouponBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<CouponBean>> apiData) {
                // page is the method argument captured by the callback, so each response is handed
                // over with the page number that requested it.
                UIUtil.setListLoad(getView(),page,apiData.ret);
            }

            @Override
            public void onFault(BaseResponse<List<CouponBean>> apiData) {

            }
        },getView()));
    }
}
