/*
 * Shows a paged list of news items in a fragment built on BaseListFragment. It supplies the layout
 * and creates the NewsAdapter and NewPresenter. It forwards each page request to the presenter and
 * opens a web detail screen for a tapped row.
 */
package com.jalriria.restaurant.haopingan.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.base.adapter.BaseLoadAdapter;
import com.base.fragment.BaseListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.jalriria.restaurant.haopingan.R;
import com.jalriria.restaurant.haopingan.fragment.adapter.NewsAdapter;
import com.jalriria.restaurant.haopingan.fragment.bean.HomeNewListBean;
import com.jalriria.restaurant.haopingan.fragment.contract.NewContract;
import com.jalriria.restaurant.haopingan.fragment.presenter.NewPresenter;
import com.jalriria.restaurant.haopingan.webview.WebInfoActivity;
import com.jalriria.restaurant.haopingan.webview.WebViewUrl;

public class NewFragment extends BaseListFragment<NewPresenter> implements NewContract.View, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.view_status)
    View mViewStatus;

    private NewsAdapter mAdapter;

    public NewFragment() {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_new;
    }

    @Override
    protected void initData() {
        // Sizes the status-bar placeholder view first, then initLoadData starts the list loading.
        ImmersionBar.setStatusBarView(mActivity, mViewStatus);
        initLoadData();
    }

    @Override
    public BaseLoadAdapter getAdapter() {
        // Each call builds a fresh adapter and registers this fragment for row clicks, so
        // onItemClick fires for rows of the adapter returned here.
        mAdapter = new NewsAdapter();
        mAdapter.setOnItemClickListener(this);
        return mAdapter;
    }

    @Override
    protected void onLoad(int page) {
        // page comes from the base list logic and is passed unchanged to the presenter.
        mPresenter.getNewList(page);
    }

    @Override
    protected NewPresenter createPresenter() {
        return new NewPresenter();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row's bean id goes to WebInfoActivity under the key "id" together with the
        // NEWS_DETAILS address, so that id selects which item the detail page shows.
        HomeNewListBean bean = (HomeNewListBean) adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString("id", bean.id);
        WebInfoActivity.startActivity(mActivity, WebViewUrl.NEWS_DETAILS, bundle);
    }

}
