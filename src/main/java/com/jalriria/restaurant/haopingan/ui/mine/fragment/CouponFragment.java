/*
 * Shows one status tab of coupons as a paged list. The status arrives in the fragment arguments,
 * and each page request goes to the presenter with it. An event bus message can rerun loading. The
 * fragment registers on the bus in initData and unregisters in onDestroyView, and tapping a child
 * view of a coupon with status 0 opens a web page.
 */
package com.jalriria.restaurant.haopingan.ui.mine.fragment;

import android.os.Bundle;
import android.view.View;

import com.base.adapter.BaseLoadAdapter;
import com.base.bean.MessageEvent;
import com.base.fragment.BaseListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalriria.restaurant.haopingan.ui.mine.adapter.CouponAdapter;
import com.jalriria.restaurant.haopingan.ui.mine.bean.CouponBean;
import com.jalriria.restaurant.haopingan.ui.mine.contract.CouponContract;
import com.jalriria.restaurant.haopingan.ui.mine.presenter.CouponPresenter;
import com.jalriria.restaurant.haopingan.webview.WebInfoActivity;
import com.jalriria.restaurant.haopingan.webview.WebViewUrl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CouponFragment extends BaseListFragment<CouponPresenter> implements CouponContract.View,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private CouponAdapter mAdapter;
    /**
     * Status filter read from the "id" argument and passed with every page request.
     */
    private int mStatus;

    @Override
    protected void initData() {

        // Registration happens before the arguments check, so the fragment still listens for
        // events even when it returns early without loading.
        EventBus.getDefault().register(this);

        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }

        // Read under the same key that newInstance writes.
        mStatus = arguments.getInt("id");

        initLoadData();
    }

    @Override
    public BaseLoadAdapter getAdapter() {
        // Builds a new adapter on each call, keeps it in mAdapter, and wires both click listeners
        // to this fragment.
        mAdapter = new CouponAdapter();
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        return mAdapter;
    }

    @Override
    protected void onLoad(int currentPage) {
        mPresenter.getCoupon(currentPage, mStatus);
    }

    public static CouponFragment newInstance(int status) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", status);
        CouponFragment couponFragment = new CouponFragment();
        couponFragment.setArguments(bundle);
        return couponFragment;
    }

    @Override
    protected CouponPresenter createPresenter() {
        return new CouponPresenter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageEvent event) {
        // Any message other than 10 is ignored, and 10 reruns initLoadData with the current
        // status.
        int message = event.getMessage();

        // 刷新
        if (message == 10) {
            initLoadData();
        }
    }

    @Override
    public void onDestroyView() {
        // Guarded so that a fragment which was never registered skips the unregister call.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroyView();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        CouponBean bean = (CouponBean) adapter.getItem(position);
        // Only coupons with status 0 respond to a child tap, opening the page at
        // WebViewUrl.ON_LINE_GAS; other coupons do nothing.
        if (bean.couponStatus == 0) {
            WebInfoActivity.startFragment(this, WebViewUrl.ON_LINE_GAS);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
