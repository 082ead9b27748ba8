/*
 * Connects a RecyclerView to a BaseLoadAdapter for paged lists and meets the list and error-state
 * view contracts by forwarding to that adapter. The constructor installs scroll listeners, the
 * layout manager, the adapter binding and the load-more listener. After that, refresh and loadMore
 * push pages into the adapter, while showError, showEmpty and hideErrorLayout switch the adapter's
 * empty-area state. Most methods do nothing when the adapter is null, but refresh has no such
 * check and needs an adapter.
 */
package com.base.delegate;

import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;

import com.base.adapter.BaseLoadAdapter;
import com.base.contract.BaseErrorView;
import com.base.contract.BaseRefreshLoadMoreView;
import com.base.util.InputMethodUtil;
import com.base.view.OnRecyclerPauseListen;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 分页加载
 */
public class BaseLoadMoreDelegate<T> implements BaseRefreshLoadMoreView<T>, BaseErrorView {
    private final BaseLoadAdapter mBaseAdapter;

    public BaseLoadMoreDelegate(RecyclerView recyclerView, boolean isGlidePauseListen, RecyclerView.LayoutManager layoutManager, BaseLoadAdapter baseAdapter, BaseQuickAdapter.RequestLoadMoreListener loadMoreListener) {
        this.mBaseAdapter = baseAdapter;
        if (isGlidePauseListen) {
            // This pause listener is added only when the caller asks for it; the keyboard listener
            // below is always added.
            recyclerView.addOnScrollListener(new OnRecyclerPauseListen(true, true));
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Reacts only when the user starts dragging, not on every scroll frame, and closes
                // the soft keyboard so it does not cover the list.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {

                    InputMethodUtil.hideSoftInputMethod(recyclerView);
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);

        if (baseAdapter != null) {
            this.mBaseAdapter.bindToRecyclerView(recyclerView);
            // The load-more listener is attached only when one is given and the adapter has not
            // disabled load-more.
            if (loadMoreListener != null)
                if (!baseAdapter.isLoadMoreDisabled()) {
                    baseAdapter.setOnLoadMoreListener(loadMoreListener, recyclerView);
                }
        }
        // Tells RecyclerView that its own size does not depend on adapter contents, so item
        // changes do not force a layout of the RecyclerView itself.
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public void showError(int viewState) {
        if (mBaseAdapter == null) {
            return;
        }
        // Turns on the empty area and calls refresh with no list and no next page before the state
        // view is chosen.
        mBaseAdapter.isUseEmpty(true);
        mBaseAdapter.refresh(null, false);
        // EMPTY shows the empty view and LOADING shows the loading view; any other value, ERROR
        // included, shows the error view.
        if (viewState == BaseErrorView.VIEW_STATE_EMPTY) {
            showEmpty();
        } else if (viewState == BaseErrorView.VIEW_STATE_LOADING) {
            mBaseAdapter.showLoading();
        } else {
            mBaseAdapter.showErrorView();
        }
    }

    @Override
    public void showEmpty() {
        if (mBaseAdapter != null) {
            mBaseAdapter.showEmptyView();
        }
    }

    @Override
    public void showEmpty(String msg, @DrawableRes int resId){
        if (mBaseAdapter != null) {
            mBaseAdapter.setEmptyView(msg,resId);
        }
    }

    @Override
    public void hideErrorLayout() {
        if (mBaseAdapter != null) {
            // Only turns off the empty area; list data is restored by the next refresh.
            mBaseAdapter.isUseEmpty(false);
        }
    }

    @Override
    public void initLoadData() {

    }

    @Override
    public void loadError() {

    }

    @Override
    public void refresh(List<T> list, boolean hasNextPager) {
        // Load-more is re-enabled before each refresh, so a new first page can page again even
        // after an earlier disable.
        if (mBaseAdapter.isLoadMoreDisabled()) {
            mBaseAdapter.setEnableLoadMore(true);
        }
        mBaseAdapter.refresh(list, hasNextPager);
    }

    @Override
    public void loadMore(List<T> list, int count) {
        if (mBaseAdapter != null) {
            // The count is passed to the adapter unchanged.
            mBaseAdapter.loadMore(list, count);
        }
    }
}
