/*
 * The list base class pages through onLoad, and each row reports child clicks here. A click sends
 * that row's userCouponId to join, and joinSuccess shows a toast, posts event 10 and loads the
 * list again.
 */
package com.jalriria.restaurant.haopingan.ui.mine.activity;

import android.view.View;

import com.base.activity.BaseListActivity;
import com.base.adapter.BaseLoadAdapter;
import com.base.bean.MessageEvent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalriria.restaurant.haopingan.R;
import com.jalriria.restaurant.haopingan.ui.mine.adapter.ReceiveCouponAdapter;
import com.jalriria.restaurant.haopingan.ui.mine.bean.ReceiveCouponBean;
import com.jalriria.restaurant.haopingan.ui.mine.contract.ReceiveCouponContract;
import com.jalriria.restaurant.haopingan.ui.mine.presenter.ReceiveCouponPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 领券中心: the coupons that can be received; receiving one refreshes this list and, through
 * event 10, the coupon lists.
 */
public class ReceiveCouponActivity extends BaseListActivity<ReceiveCouponPresenter> implements ReceiveCouponContract.View,
        BaseQuickAdapter.OnItemChildClickListener {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_receive_coupon;
    }

    @Override
    protected void initData() {
        initLoadData();
    }

    @Override
    public BaseLoadAdapter getAdapter() {
        ReceiveCouponAdapter adapter = new ReceiveCouponAdapter();
        // Any child view tapped in a row triggers a join; the view argument is not checked.
        adapter.setOnItemChildClickListener(this);
        return adapter;
    }

    @Override
    protected void onLoad(int page) {
        mPresenter.getReceiveCoupon(page);
    }

    @Override
    protected ReceiveCouponPresenter createPresenter() {
        return new ReceiveCouponPresenter();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is cast to ReceiveCouponBean, so the adapter must hold only those items.
        mPresenter.join(((ReceiveCouponBean) adapter.getItem(position)).userCouponId);
    }

    @Override
    public void joinSuccess() {
        showErrorInfo("领取成功");
        // Receivers of event 10 are told of the new coupon before this list reloads itself.
        EventBus.getDefault().post(new MessageEvent(10));
        initLoadData();
    }
}
