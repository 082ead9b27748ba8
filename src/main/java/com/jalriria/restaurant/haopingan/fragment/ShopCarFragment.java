/*
 * Shows the shopping cart as one flat list in which the first item of each goodType group is
 * flagged as its head. The user can change quantities, delete items and select one group, and the
 * selected items are sent to ConfirmOrderActivity. The presenter loads the cart and reports back
 * through initShopCarData and updateGoodNumSuccess. The flat list mGoodsListBean is shared with
 * the adapter, so the selection flags set in onItemChildClick are what payClick reads. The cart
 * reloads on two EventBus message codes and after the order screen returns RESULT_OK.
 */
package com.jalriria.restaurant.haopingan.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.adapter.BaseLoadAdapter;
import com.base.bean.MessageEvent;
import com.base.dialog.DialogBuilder;
import com.base.fragment.BaseListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.jalriria.restaurant.haopingan.R;
import com.jalriria.restaurant.haopingan.fragment.adapter.ShopCarAdapter;
import com.jalriria.restaurant.haopingan.fragment.bean.ShopCarGoodChildListBean;
import com.jalriria.restaurant.haopingan.fragment.bean.ShopCarGoodListBean;
import com.jalriria.restaurant.haopingan.fragment.contract.ShopCarContract;
import com.jalriria.restaurant.haopingan.fragment.presenter.ShopCarPresenter;
import com.jalriria.restaurant.haopingan.ui.order.activity.ConfirmOrderActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopCarFragment extends BaseListFragment<ShopCarPresenter> implements ShopCarContract.View, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.view_status)
    View mViewStatus;

    /**
     * Request code for ConfirmOrderActivity; onActivityResult reloads the cart only when this code
     * comes back with RESULT_OK.
     */
    private final static int REQUEST_CODE = 1;

    private ShopCarAdapter mAdapter;

    /**
     * Flattened cart rows. The same list instance is handed to the adapter, so isCheck changes
     * made on it show up after notifyDataSetChanged.
     */
    private List<ShopCarGoodChildListBean> mGoodsListBean;

    public ShopCarFragment() {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_shop_car;
    }

    @Override
    protected void initData() {
        ImmersionBar.setStatusBarView(mActivity, mViewStatus);
        // This registration pairs with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        initLoadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Only these two message codes trigger a reload; any other MessageEvent is ignored.
        if (event.getMessage() == 20 || event.getMessage() == 50) {
            initLoadData();
        }
    }

    @Override
    public BaseLoadAdapter getAdapter() {
        mAdapter = new ShopCarAdapter();
        // The adapter is attached to mRecycler here, and clicks on child views inside a row, not
        // on whole rows, go to onItemChildClick.
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        return mAdapter;
    }

    @Override
    protected void onLoad(int page) {
        // The whole cart is fetched in one request, so the page number is ignored.
        mPresenter.getShopCartList();
    }

    @Override
    protected ShopCarPresenter createPresenter() {
        return new ShopCarPresenter();
    }

    @Override
    public void initShopCarData(List<ShopCarGoodListBean> list) {
        // The list is created once and afterwards only emptied and refilled, which keeps the
        // instance the adapter already holds.
        if (mGoodsListBean == null) {
            mGoodsListBean = new ArrayList<>();
        }
        if (!mGoodsListBean.isEmpty()) {
            mGoodsListBean.clear();
        }
        if (list != null && !list.isEmpty()) {
            // Flattens groups into rows: the first child of each group gets isHead, and every
            // child starts unchecked and copies its group's goodType. For group A with 2 items and
            // group B with 1, the result has 3 rows, with isHead set on rows 0 and 2.
            for (ShopCarGoodListBean bean : list) {
                for (int i = 0; i < bean.goodList.size(); i++) {
                    if (i == 0) {
                        bean.goodList.get(0).isHead = true;
                    }
                    bean.goodList.get(i).isCheck = false;
                    bean.goodList.get(i).goodType = bean.goodType;
                    mGoodsListBean.add(bean.goodList.get(i));
                }
            }
            mAdapter.setNewData(mGoodsListBean);
        } else {
            // A null or empty cart clears the adapter and shows its empty view.
            mAdapter.setNewData(null);
            mAdapter.showEmptyView();
        }
    }

    @Override
    public void updateGoodNumSuccess(int goodCount, int position) {
        // position is the row index that onItemChildClick passed to updateGoodNum; the whole list
        // is then redrawn.
        mAdapter.getData().get(position).goodCount = goodCount;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ShopCarGoodChildListBean bean = (ShopCarGoodChildListBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.iv_add:
                // This only asks the presenter for the new quantity; the row's count changes when
                // updateGoodNumSuccess reports back.
                mPresenter.updateGoodNum(bean.cartId, (bean.goodCount + 1), position);
                break;
            case R.id.iv_delete:
                deleteDialog(bean.cartId);
                break;
            case R.id.iv_reduce:
                // This button never takes a quantity below 1. At 1 it shows an error message and
                // sends no request.
                if (bean.goodCount == 1) {
                    showErrorInfo("商品最少数量为1");
                    return;
                } else {
                    mPresenter.updateGoodNum(bean.cartId, (bean.goodCount - 1), position);
                }
                break;
            case R.id.tv_type_name:
                // Tapping tv_type_name sets every row of the tapped row's goodType to the opposite
                // of the tapped row's state and unchecks all other rows. With rows of types 1, 1,
                // 2, tapping an unchecked type-1 row checks rows 0 and 1 and clears row 2; tapping
                // again clears all three.
                boolean isCheck = bean.isCheck;
                for (ShopCarGoodChildListBean childBean : mGoodsListBean) {
                    if (bean.goodType == childBean.goodType) {
                        childBean.isCheck = !isCheck;
                    } else {
                        childBean.isCheck = false;
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    private void deleteDialog(final String cartId) {
        // Asks for confirmation first; the delete request is sent only from the positive button,
        // and cancel just closes the dialog.
        DialogBuilder.create(mActivity).setDialogType(false)
                .setMessage("确定删除该商品？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.deleteGood(cartId);
                        dialog.dismiss();
                    }
                }).build().show();
    }

    @OnClick(R.id.tv_pay)
    void payClick() {
        // Nothing happens if the cart has not loaded or is empty. Otherwise the checked rows are
        // collected, and if none are checked an error asks the user to choose items.
        if (mGoodsListBean == null || mGoodsListBean.isEmpty()) {
            return;
        }
        List<ShopCarGoodChildListBean> list = new ArrayList<>();
        for (ShopCarGoodChildListBean bean : mGoodsListBean) {
            if (bean.isCheck) {
                list.add(bean);
            }
        }
        if (list.isEmpty()) {
            showErrorInfo("请选择要购买的商品");
            return;
        }
        Intent intent = new Intent(mActivity, ConfirmOrderActivity.class);
        // The selection travels as a Serializable extra under the key "bean", and the result
        // returns to onActivityResult tagged with REQUEST_CODE.
        intent.putExtra("bean", (Serializable) list);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            initLoadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The isRegistered check keeps unregister from running when initData never registered this
        // fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
