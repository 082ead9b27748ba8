/*
 * Drives a paged RecyclerView list. init picks the recycler, gets the subclass adapter and hands
 * both, with a layout manager and this fragment, to BaseLoadMoreDelegate, then calls initData.
 * mPage counts pages: initLoadData resets it to 1 and onLoadMoreRequested increments it, and each
 * calls onLoad only when a presenter exists. Results and states arrive through refresh, loadMore,
 * showError and showEmpty and are passed to the delegate, while loadError lets ViewUtil.loadError
 * decide the page to keep.
 */
package com.base.fragment;

import android.support.annotation.DrawableRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.base.R;
import com.base.adapter.BaseLoadAdapter;
import com.base.contract.IPresenter;
import com.base.contract.ListDataView;
import com.base.delegate.BaseLoadMoreDelegate;
import com.base.util.ViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 加载更多 fragment 更改列表可重写 getRecyclerView
 */

public abstract class BaseLoadMoreFragment<P extends IPresenter> extends BaseLoadFragment<P> implements ListDataView, BaseQuickAdapter.RequestLoadMoreListener {
    private int mPage = 1;
    private RecyclerView mRecycler;
    private BaseLoadMoreDelegate mBaseLoadMoreDelegate;
    private BaseLoadAdapter mAdapter;

    @Override
    protected void init() {
        // By default getRecyclerView returns mRecycler, which is null on the first init, so
        // R.id.recycler is used; override it to supply another list.
        final RecyclerView recyclerView = getRecyclerView();
        if (recyclerView == null) {
            mRecycler = findViewById(R.id.recycler);
        } else {
            mRecycler = recyclerView;
        }
        mAdapter = getAdapter();
        if (mAdapter != null) {
            // Any tap reported by the state-view listener restarts loading from page 1; viewState
            // is not used.
            mAdapter.setOnClickStateViewListener(new BaseLoadAdapter.OnClickStateViewListener() {
                @Override
                public void onClick(int viewState) {
                    initLoadData();
                }
            });
        }
        mBaseLoadMoreDelegate = new BaseLoadMoreDelegate<>(mRecycler, isGlidePauseListen(), getLayoutManager(),mAdapter,this);
        // Runs after the delegate exists, since load results are routed to it.
        initData();

    }

    /**
     * 是否监听列表滑动加载图片 false 不加载 true 加载
     */
    protected boolean isGlidePauseListen() {
        return true;
    }

    @Override
    public void refresh(List data, boolean hasMore) {
        mBaseLoadMoreDelegate.refresh(data, hasMore);
    }

    @Override
    public void loadMore(List data, int pageSize) {
        mBaseLoadMoreDelegate.loadMore(data, pageSize);
    }


    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public void initLoadData() {
        mPage = 1;
        if (mPresenter != null) {
            // After pages 1 to 3 have loaded, a reload requests page 1 again.
            onLoad(mPage);
        }
    }

    @Override
    public void hideErrorLayout() {
        mBaseLoadMoreDelegate.hideErrorLayout();
    }

    @Override
    public void onLoadMoreRequested() {
        // With page 1 loaded, the next request calls onLoad(2).
        mPage++;
        if (mPresenter != null) {
            onLoad(mPage);
        }
    }

    /**
     * 显示错误状态
     */
    @Override
    public void showError(int errorCode) {
        mBaseLoadMoreDelegate.showError(errorCode);
    }

    @Override
    public void showEmpty() {
        // The delegate exists only after init; calls arriving earlier are dropped.
        if (mBaseLoadMoreDelegate!=null){
            mBaseLoadMoreDelegate.showEmpty();
        }
    }

    @Override
    public void showEmpty(String text, @DrawableRes int imgRes) {
        if (mBaseLoadMoreDelegate!=null){
            mBaseLoadMoreDelegate.showEmpty(text,imgRes);
        }
    }

    /**
     * 刷新数据
     */
    protected abstract void initData();

    public abstract BaseLoadAdapter getAdapter();

    /**
     * 第几页 在加载更多时 += 1
     */
    protected abstract void onLoad(int page);

    @Override
    public void loadError() {
        // ViewUtil.loadError receives the adapter and current page and returns the page number to
        // keep.
        mPage = ViewUtil.loadError(mAdapter, mPage, null);
    }

    /**
     * Override to return a different RecyclerView; null means the default id lookup in init.
     */
    protected RecyclerView getRecyclerView() {
        return mRecycler;
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ui_base_load_more_recycler;
    }


}
