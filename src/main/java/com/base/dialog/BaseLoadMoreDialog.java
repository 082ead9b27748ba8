/*
 * Dialog base for a paged RecyclerView list. init runs the parent's presenter setup, finds the
 * RecyclerView, gets the subclass adapter, builds a BaseLoadMoreDelegate with this dialog as the
 * load-more listener, and then calls initData. mPage tracks the page: initLoadData resets it to 1,
 * and onLoadMoreRequested increments it. Both call onLoad(page) only when a presenter exists, and
 * loadError lets ViewUtil set the page to keep. List and state calls are forwarded to the
 * delegate.
 */
package com.base.dialog;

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
 * 包含RecyclerView的Dialog
 */
public abstract class BaseLoadMoreDialog<P extends IPresenter>
        extends BaseLoadDialog<P> implements ListDataView, BaseQuickAdapter.RequestLoadMoreListener {
    private int mPage = 1;
    private BaseLoadAdapter mAdapter;
    private RecyclerView mRecycler;
    private BaseLoadMoreDelegate mBaseLoadMoreDelegate;

    @Override
    protected void init() {
        super.init();
        // The default getRecyclerView returns mRecycler, which is null on the first init and after
        // onDestroyView, so the lookup by R.id.recycler is used in those cases.
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView == null) {
            mRecycler = findViewById(R.id.recycler);
        } else {
            this.mRecycler = recyclerView;
        }
        mAdapter = getAdapter();
        if (mAdapter != null) {
            /** 设置事件监听 */
            mAdapter.setOnClickStateViewListener(new BaseLoadAdapter.OnClickStateViewListener() {
                @Override
                public void onClick(int loadState) {
                    initLoadData();
                }
            });
        }
        // The delegate is built before initData, so a refresh or showError made from initData
        // finds it; this dialog is the delegate's load-more listener.
        mBaseLoadMoreDelegate = new BaseLoadMoreDelegate<>(
                mRecycler, isGlidePauseListen(), getLayoutManager(), mAdapter, this);
        initData();
    }

    @Override
    public void refresh(List list, boolean hasNextPager) {
        mBaseLoadMoreDelegate.refresh(list, hasNextPager);
    }

    @Override
    public void loadMore(List list, int count) {
        mBaseLoadMoreDelegate.loadMore(list, count);
    }

    /**
     * 是否能够GLide暂停监听器
     */
    protected boolean isGlidePauseListen() {
        return true;
    }

    protected abstract void initData();

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    public abstract BaseLoadAdapter getAdapter();

    @Override
    public void initLoadData() {
        mPage = 1;
        if (mPresenter != null) {
            onLoad(mPage);
        }
    }

    protected abstract void onLoad(int page);

    @Override
    public void hideErrorLayout() {
        mBaseLoadMoreDelegate.hideErrorLayout();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page advances before the presenter check. For example, after initLoadData sets page
        // 1, the first load-more request makes it 2 and calls onLoad(2).
        mPage++;
        if (mPresenter != null) {
            onLoad(mPage);
        }
    }

    @Override
    public void showError(int viewState) {
        mBaseLoadMoreDelegate.showError(viewState);
    }

    @Override
    public void showEmpty() {
        // Guarded, so calls made before init creates the delegate are ignored.
        if (mBaseLoadMoreDelegate != null) {
            mBaseLoadMoreDelegate.showEmpty();
        }
    }

    @Override
    public void showEmpty(String msg, @DrawableRes int resId) {
        if (mBaseLoadMoreDelegate != null) {
            mBaseLoadMoreDelegate.showEmpty(msg, resId);
        }
    }

    @Override
    public void loadError() {
        // ViewUtil.loadError decides which page value to keep after a failed load, and its result
        // replaces mPage.
        mPage = ViewUtil.loadError(mAdapter, mPage, null);
    }

    protected RecyclerView getRecyclerView() {
        return mRecycler;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The list belonged to the old view; init looks it up again when the dialog is shown.
        mRecycler = null;
    }
}
