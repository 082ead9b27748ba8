/*
 * Builds a one-item exchange order from the extras that startActivity packs, shows its integral
 * and deposit totals, and submits it for a chosen delivery shop. The flow runs from init, which
 * reads the extras into a RedemptionUploadBean, fills the list and asks the presenter for the
 * default shop. The shop arrives through initDefShop or through the address-list result, and
 * submitClick posts the order. initOrderSuccess then opens the order list or the payment screen.
 * mShopId gates submission, and mMoney carries the deposit total that initPrice last computed into
 * the payment screen.
 */
package com.jalriria.restaurant.haopingan.ui.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.activity.BaseLoadActivity;
import com.base.util.HttpParamUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalriria.restaurant.haopingan.R;
import com.jalriria.restaurant.haopingan.ui.mine.bean.ShopListBean;
import com.jalriria.restaurant.haopingan.ui.order.adapter.RedemptionAdapter;
import com.jalriria.restaurant.haopingan.ui.order.bean.RedemptionBean;
import com.jalriria.restaurant.haopingan.ui.order.bean.RedemptionUploadBean;
import com.jalriria.restaurant.haopingan.ui.order.contract.RedemptionContract;
import com.jalriria.restaurant.haopingan.ui.order.presenter.RedemptionPresenter;
import com.jalriria.restaurant.haopingan.util.MathUtil;
import com.jalriria.restaurant.haopingan.webview.WebInfoActivity;
import com.jalriria.restaurant.haopingan.webview.WebViewUrl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RedemptionActivity extends BaseLoadActivity<RedemptionPresenter> implements RedemptionContract.View, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Request code for the address-list page; onActivityResult acts only on results that carry
     * this code.
     */
    private static final int REQUEST_CODE = 1;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.tv_integral)
    TextView mTvIntegral;
    @BindView(R.id.tv_deposit)
    TextView mTvDeposit;
    @BindView(R.id.tv_all_integral)
    TextView mTvAllIntegral;
    @BindView(R.id.tv_all_deposit)
    TextView mTvAllDeposit;
    @BindView(R.id.tv_total_integral)
    TextView mTvTotalIntegral;
    @BindView(R.id.tv_total_deposit)
    TextView mTvTotalDeposit;
    @BindView(R.id.tv_no_def)
    TextView mTvNoDef;
    @BindView(R.id.ll_shop_info)
    LinearLayout mLlShopInfo;
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.tv_shop_info)
    TextView mTvShopInfo;
    @BindView(R.id.tv_shop_address)
    TextView mTvShopAddress;

    private RedemptionAdapter mAdapter;
    /**
     * Stays null until a default shop loads or the user picks one; submitClick refuses to send
     * while it is empty.
     */
    private String mShopId;
    /**
     * Deposit total written by initPrice and passed to the payment screen; it stays 0 if initPrice
     * never finds items.
     */
    private double mMoney;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_redemption;
    }

    @Override
    protected RedemptionPresenter createPresenter() {
        return new RedemptionPresenter();
    }

    @Override
    protected void init() {
        // Asks the presenter for the default shop; initDefShop is the view callback that displays
        // it.
        mPresenter.getDefShop();
        Intent intent = getIntent();
        List<RedemptionUploadBean> list = new ArrayList<>();
        RedemptionUploadBean bean = new RedemptionUploadBean();
        bean.gasGoodId = intent.getStringExtra("id");
        bean.gasGoodName = intent.getStringExtra("name");
        // Missing extras fall back to a quantity of 1 and to 0 for deposit and integral.
        bean.gasGoodNum = intent.getIntExtra("number", 1);
        bean.gasGoodDeposit = intent.getDoubleExtra("price", 0);
        bean.gasGoodPic = intent.getStringExtra("url");
        bean.gasGoodIntegral = intent.getDoubleExtra("code", 0);
        // A new item starts in deposit mode, the same state the iv_pledge toggle sets, so the
        // first totals include its deposit.
        bean.emptyReplace = 0;
        bean.payDeposit = 1;
        list.add(bean);

        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RedemptionAdapter();
        mRecycler.setAdapter(mAdapter);
        mAdapter.setNewData(list);
        mAdapter.setOnItemChildClickListener(this);
        // Must run after setNewData, because initPrice reads its figures from the adapter's data.
        initPrice();
    }

    @Override
    public void initDefShop(List<ShopListBean> listBeans) {
        // Null or empty shows the "no default" prompt instead of the shop block; otherwise only
        // the first shop is shown and used.
        if (listBeans == null || listBeans.isEmpty()) {
            mTvNoDef.setVisibility(View.VISIBLE);
            mLlShopInfo.setVisibility(View.GONE);
        } else {
            mTvNoDef.setVisibility(View.GONE);
            mLlShopInfo.setVisibility(View.VISIBLE);
            mTvShopName.setText(listBeans.get(0).resName);
            mTvShopInfo.setText("收货人：" + listBeans.get(0).resConsignee + "          " + listBeans.get(0).consigneePhone);
            mTvShopAddress.setText(listBeans.get(0).resAddress);
            mShopId = listBeans.get(0).resId;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter holds RedemptionUploadBean rows, so the cast matches what init put in.
        RedemptionUploadBean bean = (RedemptionUploadBean) adapter.getItem(position);
        // The two flags are always set as opposites; a click on any other child id leaves the bean
        // as it was, but the totals are still recomputed.
        switch (view.getId()) {
            case R.id.iv_pledge:
                bean.emptyReplace = 0;
                bean.payDeposit = 1;
                break;
            case R.id.iv_change:
                bean.emptyReplace = 1;
                bean.payDeposit = 0;
                break;
        }
        initPrice();
        // Redraws the rows so the toggle state on screen matches the changed bean.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Sums integral over every item, but deposit only where it is paid, each amount once with no
     * quantity factor, and writes both into three pairs of labels. Example: deposit 50.0 and
     * integral 200.0 show "200.0积分" and "¥50.0"; after iv_change the deposit becomes ¥0.0 and
     * mMoney 0.0. Empty data leaves the labels and mMoney unchanged.
     */
    private void initPrice() {
        if (!mAdapter.getData().isEmpty()) {
            double deposit = 0;
            double integral = 0;
            for (RedemptionUploadBean listBean : mAdapter.getData()) {
                // deposit is only counted for items that pay it
                if (listBean.payDeposit == 1) {
                    deposit = MathUtil.add(deposit, listBean.gasGoodDeposit);
                }
                integral = MathUtil.add(integral, listBean.gasGoodIntegral);
            }
            mTvIntegral.setText(integral + "积分");
            mTvDeposit.setText("¥" + deposit);
            mTvAllIntegral.setText(integral + "积分");
            mTvAllDeposit.setText("¥" + deposit);
            mTvTotalIntegral.setText(integral + "积分");
            mTvTotalDeposit.setText("¥" + deposit);
            mMoney = deposit;
        }
    }

    /**
     * Opens the address list with type 0 and expects the picked shop back through
     * onActivityResult.
     */
    @OnClick(R.id.tv_no_def)
    void shopClick() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        WebInfoActivity.startActivity(this, WebViewUrl.ADDRESS_LIST, bundle, REQUEST_CODE);
    }

    /**
     * Tapping the shop block opens the same address list to change the shop.
     */
    @OnClick(R.id.ll_shop_info)
    void chooseClick() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        WebInfoActivity.startActivity(this, WebViewUrl.ADDRESS_LIST, bundle, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reads the chosen shop, serialized under "bean", and shows it the same way initDefShop
        // shows the default one.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            ShopListBean bean = (ShopListBean) data.getSerializableExtra("bean");
            mTvNoDef.setVisibility(View.GONE);
            mLlShopInfo.setVisibility(View.VISIBLE);
            mTvShopName.setText(bean.resName);
            mTvShopInfo.setText("收货人：" + bean.resConsignee + "          " + bean.consigneePhone);
            mTvShopAddress.setText(bean.resAddress);
            mShopId = bean.resId;
        }
    }

    @OnClick(R.id.tv_submit)
    void submitClick() {
        // Stops with an error prompt before any request is built while no shop is set.
        if (TextUtils.isEmpty(mShopId)) {
            showErrorInfo("请选择收货店铺");
            return;
        }
        if (mAdapter.getData() == null || mAdapter.getData().isEmpty()) {
            return;
        }
        // Sends only the first item's id, name, quantity and mode flags; no deposit or integral
        // amounts are included.
        Map<String, Object> params = HttpParamUtil.getParamDeftMap();
        params.put("restaurantId", mShopId);
        params.put("orderType", 1);
        params.put("gasGoodId", mAdapter.getData().get(0).gasGoodId);
        params.put("gasGoodName", mAdapter.getData().get(0).gasGoodName);
        params.put("gasGoodNum", mAdapter.getData().get(0).gasGoodNum);
        params.put("emptyReplace", mAdapter.getData().get(0).emptyReplace);
        params.put("payDeposit", mAdapter.getData().get(0).payDeposit);
        mPresenter.uploadExchange(params);
    }

    @Override
    public void initOrderSuccess(RedemptionBean bean) {
        // payFlag 0 means nothing is left to pay, so the order list opens; any other value opens
        // payment for gasOrderId with the deposit total.
        if (bean.payFlag == 0) {
            showErrorInfo("兑换成功");
            Bundle bundle = new Bundle();
            bundle.putInt("type", -1);
            WebInfoActivity.startActivity(this, WebViewUrl.ORDER_LIST, bundle);
        } else {
            GoPayActivity.startActivity(this, bean.gasOrderId, "", mMoney);
        }
        // Both branches report RESULT_OK and close, so the caller's request code sees success.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Extra keys must match those read in init: the deposit travels as "price" and the integral as
     * "code".
     */
    public static void startActivity(Activity activity, String id, String name, int number, double deposit, String url, double integral, int requestCode) {
        Intent intent = new Intent(activity, RedemptionActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        intent.putExtra("number", number);
        intent.putExtra("price", deposit);
        intent.putExtra("url", url);
        intent.putExtra("code", integral);
        activity.startActivityForResult(intent, requestCode);
    }
}
