/*
 * Adds pull-to-refresh to the paged list: init finds R.id.refresh_layout in its layout, registers
 * itself as the refresh listener and then runs the parent setup. A pull calls initLoadData, which
 * reloads page 1. Pulling is disabled while the next page loads, and loadMore or loadError turns
 * it back on. refresh and showError stop the spinner.
 */
package com.base.activity;

import android.support.v4.widget.SwipeRefreshLayout;

import com.base.R;
import com.base.contract.IPresenter;
import com.base.util.UIUtil;

import java.util.List;

/**
 *  swiperefresh  RecyclerView  base
 */

public abstract class BaseListActivity<P extends IPresenter> extends BaseLoadMoreActivity<P> implements SwipeRefreshLayout.OnRefreshListener {
    protected SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected void init() {
        // Assigned before super.init, since super.init ends in initData and later callbacks here
        // dereference this field.
        mSwipeRefreshLayout = findViewById(R.id.refresh_layout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(UIUtil.getColor(R.color.def_red));
        super.init();
    }

    @Override
    public void refresh(List data, boolean isEmpty) {
        mSwipeRefreshLayout.setRefreshing(false);
        super.refresh(data, isEmpty);
    }

    @Override
    public void loadMore(List data, int currPage) {
        mSwipeRefreshLayout.setEnabled(true);
        super.loadMore(data, currPage);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ui_base_refresh_recycler;
    }

    @Override
    public void onRefresh() {
        initLoadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Pulling is disabled while the next page loads; loadMore and loadError turn it back on.
        mSwipeRefreshLayout.setEnabled(false);
        super.onLoadMoreRequested();
    }

    @Override
    public void loadError() {
        // Turns pull-to-refresh back on and steps the page back.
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
    public void showError(int resId) {
        mSwipeRefreshLayout.setRefreshing(false);
        super.showError(resId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulled after the parent teardown has dropped the adapter and the delegate.
        mSwipeRefreshLayout = null;
    }

}
