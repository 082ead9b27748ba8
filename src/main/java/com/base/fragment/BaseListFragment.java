/*
 * Adds pull-to-refresh on top of the paged list. A pull calls initLoadData. The spinner stops in
 * hideLoading, loadError and showError. Pull-to-refresh is disabled while a further page is
 * requested and re-enabled when that page arrives or fails, so a refresh and a page load don't run
 * together.
 */
package com.base.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import com.base.R;
import com.base.contract.IPresenter;
import com.base.util.UIUtil;

import java.util.List;

/**
 * 下拉刷新的fragment 默认使用 BaseLoadAdapter
 */

public abstract class BaseListFragment<P extends IPresenter> extends BaseLoadMoreFragment<P> implements SwipeRefreshLayout.OnRefreshListener {
    protected SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected void init() {
        // Bound before super.init because super.init calls initData, and a subclass loading there
        // reaches initLoadData, which uses mSwipeRefreshLayout.
        mSwipeRefreshLayout = findViewById(R.id.refresh_layout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(UIUtil.getColor(R.color.def_red));
        super.init();
    }

    @Override
    public void hideLoading() {
        // hideLoading also runs from BaseLoadFragment.onDestroyView, so the layout may not be
        // bound yet.
        if (mSwipeRefreshLayout!=null){
            mSwipeRefreshLayout.setRefreshing(false);
        }
        super.hideLoading();
    }

    @Override
    public void refresh(List data, boolean hasMore) {
        super.refresh(data, hasMore);
    }

    @Override
    public void loadMore(List data, int pageSize) {
        // Re-enables the pull that onLoadMoreRequested turned off.
        mSwipeRefreshLayout.setEnabled(true);
        super.loadMore(data, pageSize);
    }

    @Override
    public void onRefresh() {
        initLoadData();
    }

    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);
        super.onLoadMoreRequested();
    }

    @Override
    public void loadError() {
        // Stops the spinner, turns pull-to-refresh back on and steps the page back through
        // ViewUtil.loadError.
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);
        super.loadError();
    }

    @Override
    public void initLoadData() {
        // Without a presenter no load runs, so the spinner is not started.
        mSwipeRefreshLayout.setRefreshing(mPresenter != null);
        super.initLoadData();
    }

    @Override
    public void showError(int errorCode) {
        mSwipeRefreshLayout.setRefreshing(false);
        super.showError(errorCode);
    }

    @Override
    protected int getContentViewLayoutID() {
        // The layout must hold R.id.refresh_layout and, for the default list lookup,
        // R.id.recycler.
        return R.layout.ui_base_refresh_recycler;
    }

}
