/*
 * Loads the shop list for the default shop and works out which of the user's coupons fit the two
 * goods lists being ordered. getCouponList fetches all coupons, gives each goods list its own
 * copies, and runs getOrderCoupon on each. That method totals the goods, marks unfit coupons with
 * userType 2 and a reason, and sorts them after the others. Replies reach the view only on
 * success, because both onFault handlers are empty.
 */
package com.jalriria.restaurant.haopingan.ui.order.presenter;

import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseResponse;
import com.base.presenter.BasePresenter;
import com.base.util.HttpParamUtil;
import com.jalriria.restaurant.haopingan.api.AppApiService;
import com.jalriria.restaurant.haopingan.fragment.bean.ShopCarGoodChildListBean;
import com.jalriria.restaurant.haopingan.ui.mine.bean.MineCouponBean;
import com.jalriria.restaurant.haopingan.ui.mine.bean.MineCouponGoodListBean;
import com.jalriria.restaurant.haopingan.ui.mine.bean.ShopListBean;
import com.jalriria.restaurant.haopingan.ui.order.contract.ConfirmOrderContract;
import com.jalriria.restaurant.haopingan.util.MathUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfirmOrderPresenter extends BasePresenter<ConfirmOrderContract.View> implements ConfirmOrderContract.Presenter {

    @Override
    public void getDefShop() {
        addObservable(getService(AppApiService.class).getShopList(), new BaseObserver<>(new BaseObserveResponse<BaseResponse<List<ShopListBean>>>() {

            @Override
            public void onSuccess(BaseResponse<List<ShopListBean>> response) {
                // The whole list is passed on; choosing the default shop is left to the view.
                getView().initDefShop(response.ret);
            }

            @Override
            public void onFault(BaseResponse<List<ShopListBean>> response) {
            }
        }, getView()), true);
    }

    @Override
    public void getCouponList(List<ShopCarGoodChildListBean> listTop, List<ShopCarGoodChildListBean> listBottom) {
        Map params = HttpParamUtil.getParamDeftMap();

        addObservable(getService(AppApiService.class).getUserCoupon(params), new BaseObserver<>(new BaseObserveResponse<BaseResponse<List<MineCouponBean>>>() {

            @Override
            public void onSuccess(BaseResponse<List<MineCouponBean>> response) {
                // An empty or null coupon reply gives the view null for both sides.
                if (response.ret != null && !response.ret.isEmpty()) {
                    // each list gets its own copies, since getOrderCoupon marks the coupons
                    List<MineCouponBean> topCouponList = new ArrayList<>();
                    List<MineCouponBean> bottomCouponList = new ArrayList<>();

                    for (MineCouponBean bean : response.ret) {
                        topCouponList.add(new MineCouponBean(bean));
                        bottomCouponList.add(new MineCouponBean(bean));
                    }

                    // The top goods list is matched against the top copies and the bottom list
                    // against the bottom copies, so a mark made on one side does not show on the
                    // other.
                    getView().initCouponList(getOrderCoupon(listTop, topCouponList), getOrderCoupon(listBottom, bottomCouponList));
                } else {
                    getView().initCouponList(null, null);
                }
            }

            @Override
            public void onFault(BaseResponse<List<MineCouponBean>> response) {
            }
        }, getView()), true);
    }

    /**
     * Returns every coupon in orderCouponList, with none dropped. Fit coupons keep their userType,
     * and unfit ones get userType 2 and a notUseReason; the list is then sorted by userType.
     * Returns null for an empty goods list, and throws if the list is null.
     */
    private List<MineCouponBean> getOrderCoupon(List<ShopCarGoodChildListBean> list, List<MineCouponBean> orderCouponList) {
        double discountTotal = 0;
        double notDiscountTotal = 0;
        // A set, so the same good in several rows is counted once in the goods-restriction check.
        Set<String> goodIdSet = new HashSet<>();

        if (list.isEmpty()) {
            return null;
        }

        // Example: good A at 10 x 2 with goodsDiscount 0.8 adds 20 to discountTotal; good B at 5 x
        // 3 with goodsDiscount 0 adds 15 to notDiscountTotal.
        for (ShopCarGoodChildListBean goodBean : list) {
            goodIdSet.add(goodBean.goodId);
            double total = MathUtil.mul(goodBean.goodPrice, goodBean.goodCount);
            if (goodBean.goodsDiscount > 0) {
                discountTotal = MathUtil.add(discountTotal, total);
            } else {
                notDiscountTotal = MathUtil.add(notDiscountTotal, total);
            }
        }

        List<MineCouponBean> lastCouponList = new ArrayList<>();

        for (MineCouponBean couponBean : orderCouponList) {
            // Any status other than 0 makes the coupon unfit, and no other check runs.
            if (couponBean.couponStatus != 0) {
                couponBean.userType = 2;
                couponBean.notUseReason = "券的状态为不可用";
                lastCouponList.add(couponBean);
                continue;
            }

            // discountType 1 is measured against all goods and other types against non-discounted
            // goods only. With the totals above, a type-1 coupon needing 30 sees 35 and passes,
            // while a coupon of another type needing 20 sees 15 and fails.
            double targetTotal = couponBean.discountType == 1 ? MathUtil.add(discountTotal, notDiscountTotal) : notDiscountTotal;

            if (targetTotal < couponBean.orderTargetAmount) {
                couponBean.userType = 2;
                couponBean.notUseReason = couponBean.discountType == 1 ? "打折商品总价不满足" : "非打折商品总价不满足";
                lastCouponList.add(couponBean);
                continue;
            }

            // A coupon with no goods list is not tied to particular goods, so it passes once the
            // amount check holds.
            if (couponBean.lstGoods == null || couponBean.lstGoods.isEmpty()) {
                lastCouponList.add(couponBean);
            } else {
                List<String> couponGoodsList = new ArrayList<>();

                for (MineCouponGoodListBean couponGoodBean : couponBean.lstGoods) {
                    couponGoodsList.add(couponGoodBean.goodsId);
                }

                // The coupon fits only if every good id in the order is in its goods list. A list
                // of {A} fails an order of A and B.
                if (couponGoodsList.containsAll(goodIdSet)) {
                    lastCouponList.add(couponBean);
                } else {
                    couponBean.userType = 2;
                    couponBean.notUseReason = "只限特定商品使用";
                    lastCouponList.add(couponBean);
                }
            }

        }

        // Collections.sort is stable, so coupons with the same userType keep the order the server
        // sent.
        Collections.sort(lastCouponList, new Comparator<MineCouponBean>() {
            @Override
            public int compare(MineCouponBean o1, MineCouponBean o2) {
                // Ascending order, so userType 2 coupons follow any coupons with a lower userType.
                return o1.userType > o2.userType ? 1 : o1.userType == o2.userType ? 0 : -1;
            }
        });

        return lastCouponList;
    }
}
