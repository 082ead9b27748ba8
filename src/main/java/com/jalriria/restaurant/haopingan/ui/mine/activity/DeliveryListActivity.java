/*
 * Lists the delivery persons for one area and returns the tapped one to the caller. The area id
 * arrives as the "id" extra, and onLoad asks DeliveryListPresenter for that area's list. A tap
 * sends back disId as "id" and userName as "name" with RESULT_OK, then closes the screen.
 */
package com.jalriria.restaurant.haopingan.ui.mine.activity;

import android.content.Intent;
import android.view.View;

import com.base.activity.BaseListActivity;
import com.base.adapter.BaseLoadAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalriria.restaurant.haopingan.R;
import com.jalriria.restaurant.haopingan.ui.mine.adapter.DeliveryListAdapter;
import com.jalriria.restaurant.haopingan.ui.mine.bean.DeliveryListBean;
import com.jalriria.restaurant.haopingan.ui.mine.contract.DeliveryListContract;
import com.jalriria.restaurant.haopingan.ui.mine.presenter.DeliveryListPresenter;

/**
 * 配送员列表
 */

public class DeliveryListActivity extends BaseListActivity<DeliveryListPresenter> implements DeliveryListContract.View, BaseQuickAdapter.OnItemClickListener {
    private DeliveryListAdapter mAdapter;
    private String mAreaId;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_delivery_list;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // onLoad reads mAreaId, so it is set before loading starts.
        mAreaId = intent.getStringExtra("id");
        initLoadData();
    }

    @Override
    public BaseLoadAdapter getAdapter() {
        mAdapter = new DeliveryListAdapter();
        mAdapter.setOnItemClickListener(this);
        return mAdapter;
    }

    @Override
    protected void onLoad(int currentPage) {
        // currentPage is ignored, so the same request is sent for every page number.
        mPresenter.getDeliveryList(mAreaId);
    }

    @Override
    protected DeliveryListPresenter createPresenter() {
        return new DeliveryListPresenter();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DeliveryListBean bean = (DeliveryListBean) adapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("id", bean.disId);
        intent.putExtra("name", bean.userName);
        // The keys id and name match what AddShopActivity.onActivityResult reads.
        setResult(RESULT_OK, intent);
        finish();
    }
}
