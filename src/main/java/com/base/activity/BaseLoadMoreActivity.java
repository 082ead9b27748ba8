/*
 * A generic paged-list activity. init resolves the RecyclerView, gets the subclass adapter, wires
 * its state-view clicks to initLoadData and builds a BaseLoadMoreDelegate from the recycler,
 * layout manager, adapter and this activity, then calls initData. Paging is kept in mPage:
 * initLoadData resets it to 1 and onLoadMoreRequested increments it. Both call the subclass's
 * onLoad(page) only when mPresenter is set. Results arrive through refresh, loadMore, showEmpty
 * and showError, which forward to the delegate when it exists. loadError lets ViewUtil set the
 * page after a failure.
 */
package com.base.activity;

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
 *  Presenter 层，含加载更多功能的 Activity，封装一个 RecyclerView 无刷新
 */

public abstract class BaseLoadMoreActivity<P extends IPresenter> extends BaseLoadActivity<P> implements ListDataView, BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView mRecycler;
    /**
     * One-based page index; 1 means the first load or a refresh.
     */
    private int mPage = 1;
    private BaseLoadAdapter mAdapter;
    private BaseLoadMoreDelegate mBaseLoadMoreDelegate;

    @Override
    protected void init() {
        // mRecycler is still null here unless a subclass overrides getRecyclerView, so the default
        // path looks up R.id.recycler.
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView == null) {//使用默认的recyclerView
            mRecycler = findViewById(R.id.recycler);
        } else {//使用自己添加的recyclerView
            mRecycler = recyclerView;
        }

        mAdapter = getAdapter();
        if (mAdapter != null) {
            // Without an adapter no state-view click handler is set, and the delegate receives
            // null.
            mAdapter.setOnClickStateViewListener(new BaseLoadAdapter.OnClickStateViewListener() {
                @Override
                public void onClick(int state) {
                    // 点击状态布局，重新加载
                    BaseLoadMoreActivity.this.initLoadData();
                }
            });
        }
        // Built before initData so that results from the first load find a delegate to forward to.
        mBaseLoadMoreDelegate = new BaseLoadMoreDelegate<>(mRecycler, isGlidePauseListen(), getLayoutManager(), mAdapter, this);
        initData();
    }

    /**
     * 刷新复制给界面当前的数据
     *
     * @param data
     * @param hasMore
     */
    @Override
    public void refresh(List data, boolean hasMore) {
        // The delegate is null before init and after onDestroy, so results arriving then are
        // ignored.
        if (mBaseLoadMoreDelegate != null) {
            mBaseLoadMoreDelegate.refresh(data, hasMore);
        }
    }

    /**
     * 加载更多数据，复制给界面当前的数据
     *
     * @param data
     * @param currPage
     */
    @Override
    public void loadMore(List data, int currPage) {
        if (mBaseLoadMoreDelegate != null) {
            mBaseLoadMoreDelegate.loadMore(data, currPage);
        }

    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ui_base_normal_list;
    }

    /**
     * 初始化第一次加载的数据
     */
    protected abstract void initData();

    /**
     * 获取不同的Adapter
     */
    public abstract BaseLoadAdapter getAdapter();

    /**
     * Glide监听滑动的状态设置是否生效 true:生效 false:不生效
     */
    protected boolean isGlidePauseListen() {
        // Default true; the value is passed to the delegate once in init.
        return true;
    }

    /**
     * 获取mlayout  默认直接返回 LinearLayoutManager(this);
     * 子类如果改变可重写此方法
     *
     * @return new LinearLayoutManager(this);
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        // A new manager is created on each call; init calls it once.
        return new LinearLayoutManager(this);
    }

    /**
     * 初始加载数据  及下拉刷新 child可重写此方法自由实现 加载参数
     */
    @Override
    public void initLoadData() {
        //首次加载或者刷新时 page = 1
        mPage = 1;
        // Without a presenter the page is still reset, but no load is requested.
        if (mPresenter != null)
            onLoad(mPage);
    }

    /**
     * 加载数据
     *
     * @param page 页数
     */
    protected abstract void onLoad(int page);


    /**
     * 当数据成功  在refresh后执行显示页面状态
     */
    @Override
    public void hideErrorLayout() {
        if (mBaseLoadMoreDelegate != null)
            mBaseLoadMoreDelegate.hideErrorLayout();
    }


    @Override
    public void showEmpty() {
        if (mBaseLoadMoreDelegate != null)
            mBaseLoadMoreDelegate.showEmpty();
    }

    /**
     * 加载更多时触发，获取下一页数据
     */
    @Override
    public void onLoadMoreRequested() {
        // For example, after page 1 has loaded, reaching the end sets mPage to 2 and calls
        // onLoad(2); the increment happens even without a presenter.
        mPage++;
        if (mPresenter != null)
            onLoad(mPage);
    }


    /**
     * 当加载数据失败
     */
    @Override
    public void showError(int msgId) {
        if (mBaseLoadMoreDelegate != null)
            mBaseLoadMoreDelegate.showError(msgId);

    }

    @Override
    public void loadError() {
        // mPage becomes the page that ViewUtil.loadError returns for the adapter and the current
        // page, so the next request starts from it.
        mPage = ViewUtil.loadError(mAdapter, mPage, null);
    }

    /**
     * Returns null until init assigns mRecycler; subclasses override this to supply their own
     * list.
     */
    protected RecyclerView getRecyclerView() {
        return mRecycler;
    }

    @Override
    protected void onDestroy() {
        // After the parent teardown, the adapter gets its onDestroy and all references are
        // dropped, so the forwarding methods become no-ops.
        super.onDestroy();
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
        mAdapter = null;
        mRecycler = null;
        mBaseLoadMoreDelegate = null;
    }


    /**
     * 数据为空显示   子类调用
     */
    @Override
    public void showEmpty(String emptyText, @DrawableRes int draId) {
        if (mBaseLoadMoreDelegate != null)
            mBaseLoadMoreDelegate.showEmpty(emptyText, draId);
    }

}
