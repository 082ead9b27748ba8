/*
 * Shows the order confirmation screen for the cart rows passed in the launching Intent. It splits
 * them into gas goods (one row per unit, each with its own deposit choice) and shop goods, and
 * keeps the subtotals, coupons and grand total up to date. Startup runs through the presenter:
 * init asks for the default shop, initDefShop fills the shop header and then initOrderData builds
 * both sections, computes totals and requests coupons, which come back through initCouponList. Row
 * and coupon clicks change the row lists or the coupon fields and rerun getTotalPrice. submitClick
 * packs the resulting mMoney and coupon ids into a parameter map for the pay screen, and a
 * successful pay result closes this screen with RESULT_OK.
 */
package com.jalriria.restaurant.haopingan.ui.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.activity.BaseLoadActivity;
import com.base.util.FastJsonUtils;
import com.base.util.HttpParamUtil;
import com.base.util.UIUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalriria.restaurant.haopingan.R;
import com.jalriria.restaurant.haopingan.fragment.bean.ShopCarGoodChildListBean;
import com.jalriria.restaurant.haopingan.ui.mine.bean.MineCouponBean;
import com.jalriria.restaurant.haopingan.ui.mine.bean.ShopListBean;
import com.jalriria.restaurant.haopingan.ui.order.adapter.ConfirmOrderBottomAdapter;
import com.jalriria.restaurant.haopingan.ui.order.adapter.ConfirmOrderCouponBottomAdapter;
import com.jalriria.restaurant.haopingan.ui.order.adapter.ConfirmOrderCouponTopAdapter;
import com.jalriria.restaurant.haopingan.ui.order.adapter.ConfirmOrderTopAdapter;
import com.jalriria.restaurant.haopingan.ui.order.bean.OrderUploadBean;
import com.jalriria.restaurant.haopingan.ui.order.contract.ConfirmOrderContract;
import com.jalriria.restaurant.haopingan.ui.order.presenter.ConfirmOrderPresenter;
import com.jalriria.restaurant.haopingan.util.MathUtil;
import com.jalriria.restaurant.haopingan.webview.WebInfoActivity;
import com.jalriria.restaurant.haopingan.webview.WebViewUrl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 确认订单页面
 */

public class ConfirmOrderActivity extends BaseLoadActivity<ConfirmOrderPresenter> implements ConfirmOrderContract.View, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Request code for the shop address picker; onActivityResult uses its result to replace the
     * shown shop and mShopId.
     */
    private static final int REQUEST_CODE = 0x01;
    /**
     * Request code for the pay screen; an OK reply closes this screen with RESULT_OK as well.
     */
    private static final int REQUEST_CODE_PAY = 0x02;

    @BindView(R.id.recycler_top)
    RecyclerView mRecyclerTop;
    @BindView(R.id.recycler_bottom)
    RecyclerView mRecyclerBottom;
    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.tv_top_price)
    TextView mTvTopPrice;
    @BindView(R.id.tv_top_deposit)
    TextView mTvTopDeposit;
    @BindView(R.id.tv_top_coupon)
    TextView mTvTopCoupon;
    @BindView(R.id.tv_top_total)
    TextView mTvTopTotal;
    @BindView(R.id.tv_top_number)
    TextView mTvTopNumber;
    @BindView(R.id.tv_bottom_price)
    TextView mTvBottomPrice;
    @BindView(R.id.tv_bottom_deposit)
    TextView mTvBottomDeposit;
    @BindView(R.id.tv_bottom_coupon)
    TextView mTvBottomCoupon;
    @BindView(R.id.tv_bottom_number)
    TextView mTvBottomNumber;
    @BindView(R.id.tv_bottom_total)
    TextView mTvBottomTotal;
    @BindView(R.id.tv_all_number)
    TextView mTvAllNumber;
    @BindView(R.id.tv_all_total)
    TextView mTvAllTotal;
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
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.recycler_coupon_top)
    RecyclerView mRecyclerCouponTop;
    @BindView(R.id.recycler_coupon_bottom)
    RecyclerView mRecyclerCouponBottom;
    /**
     * These adapters are created only by initTop and initBottom, so each stays null when its
     * section has no goods; the coupon adapters below follow the same rule.
     */
    private ConfirmOrderTopAdapter mAdapterTop;
    private ConfirmOrderBottomAdapter mAdapterBottom;
    private double mCouponTopPrice = 0;//优惠券的钱
    /**
     * Amount of the chosen shop-goods coupon, 0 when none is selected; it is subtracted from the
     * bottom subtotal.
     */
    private double mCouponBottomPrice = 0;
    /**
     * Raw cart rows read from the Intent extra "bean"; each row's goodType decides which list
     * below it goes to.
     */
    private List<ShopCarGoodChildListBean> mGoodList;
    /**
     * Holds one copy per unit with goodCount 1, so each unit carries its own deposit choice.
     */
    private List<ShopCarGoodChildListBean> mListTop;//燃气商品的数据
    private List<ShopCarGoodChildListBean> mListBottom;//商铺商品的数据
    /**
     * Stays unset until a shop is known; submitClick refuses to proceed without it.
     */
    private String mShopId;//商铺Id
    /**
     * Grand total from the last getTotalPrice run; it is sent as goodsPaid and passed to the pay
     * screen.
     */
    private double mMoney;
    private ConfirmOrderCouponTopAdapter mAdapterCouponTop;
    private ConfirmOrderCouponBottomAdapter mAdapterCouponBottom;
    private String mCouponTopId;//燃气优惠券的id
    /**
     * Id of the chosen shop-goods coupon, an empty string after deselection; it is sent only when
     * non-empty.
     */
    private String mCouponBottomId;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void init() {
        // The presenter's reply arrives in initDefShop, and that method goes on to build the order
        // sections.
        mPresenter.getDefShop();
    }

    @Override
    protected ConfirmOrderPresenter createPresenter() {
        return new ConfirmOrderPresenter();
    }

    /**
     * 初始化订单信息
     */
    private void initOrderData() {


        // Order matters here: the lists must exist before the emptiness checks, and the sections
        // with their coupon adapters must be built before coupons are requested, because
        // initCouponList only feeds adapters of visible sections.
        initListData();
        if (!mListTop.isEmpty()) {
            mLlTop.setVisibility(View.VISIBLE);
            initTop();
        }
        if (!mListBottom.isEmpty()) {
            mLlBottom.setVisibility(View.VISIBLE);
            initBottom();
        }
        // Counts rows, not units: two gas units make two rows, but a shop row with goodCount 3
        // adds only one.
        mTvAllNumber.setText("共" + (mListTop.size() + mListBottom.size()) + "件");

        getTotalPrice();
        mPresenter.getCouponList(mListTop, mListBottom);//拿到优惠券
    }


    /**
     * 拿到默认的店铺
     */
    @Override
    public void initDefShop(List<ShopListBean> bean) {
        // With no shop, the tv_no_def placeholder is shown and mShopId stays unset, so a later
        // submit asks the user to pick one.
        if (bean == null || bean.isEmpty()) {
            mTvNoDef.setVisibility(View.VISIBLE);
            mLlShopInfo.setVisibility(View.GONE);
        } else {
            // Only the first shop in the reply is used.
            ShopListBean shopListBean = bean.get(0);
            mTvNoDef.setVisibility(View.GONE);
            mLlShopInfo.setVisibility(View.VISIBLE);
            mTvShopName.setText(shopListBean.resName);
            mTvShopInfo.setText("收货人：" + shopListBean.resConsignee + "          " + shopListBean.consigneePhone);
            mTvShopAddress.setText(shopListBean.resAddress);
            mShopId = shopListBean.resId;
        }
        // Runs in both branches, so the order is built whether or not a default shop exists.
        initOrderData();
    }

    private void initListData() {
        // Expects a serializable List of cart rows under "bean"; the loop below uses it without a
        // null check.
        mGoodList = (List<ShopCarGoodChildListBean>) getIntent().getSerializableExtra("bean");
        mListTop = new ArrayList<>();
        mListBottom = new ArrayList<>();
        for (ShopCarGoodChildListBean data : mGoodList) {
            // Gas goods (type 0) are expanded, so a row with goodCount 3 becomes three single-unit
            // copies. Shop goods (type 1) are kept as they are, and rows of any other type are
            // dropped.
            if (data.goodType == 0) {
                for (int i = 0; i < data.goodCount; i++) {
                    mListTop.add(getData(data));
                }
            } else if (data.goodType == 1) {
                mListBottom.add(data);
            }
        }
    }

    private void initTop() {

        mRecyclerTop.setLayoutManager(new LinearLayoutManager(this));
        mAdapterTop = new ConfirmOrderTopAdapter();
        mRecyclerTop.setAdapter(mAdapterTop);
        // Child clicks on a row (iv_need or iv_change) go to onItemChildClick, which sets that
        // unit's deposit choice.
        mAdapterTop.setOnItemChildClickListener(this);
        mAdapterTop.setNewData(mListTop);
        mTvTopNumber.setText("共" + mListTop.size() + "件");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerCouponTop.setLayoutManager(manager);
        mAdapterCouponTop = new ConfirmOrderCouponTopAdapter();
        mAdapterCouponTop.setOnItemChildClickListener(this);
        mRecyclerCouponTop.setAdapter(mAdapterCouponTop);
        // This view is shown in place of the coupon strip while the strip's data is empty.
        View view = LayoutInflater.from(this).inflate(R.layout.view_coupon_empty, mRecyclerCouponTop, false);
        mAdapterCouponTop.setEmptyView(view);

    }


    /**
     * Copies the display fields of a cart row into a new single-unit row with emptyReplace 0 and
     * payDeposit 1, so each unit pays its deposit until the user chooses otherwise.
     */
    private ShopCarGoodChildListBean getData(ShopCarGoodChildListBean bean) {
        ShopCarGoodChildListBean data = new ShopCarGoodChildListBean();
        data.cartId = bean.cartId;
        data.goodId = bean.goodId;
        data.goodName = bean.goodName;
        data.goodPrice = bean.goodPrice;
        data.goodPhoto = bean.goodPhoto;
        data.goodDeposit = bean.goodDeposit;
        data.isHead = bean.isHead;
        data.isCheck = bean.isCheck;
        data.goodType = bean.goodType;
        data.goodsDiscount = bean.goodsDiscount;
        data.goodCount = 1;
        data.emptyReplace = 0;
        data.payDeposit = 1;
        return data;
    }

    private void initBottom() {

        // Unlike the gas section, this adapter gets no child click listener, so shop rows have no
        // per-item choices.
        mRecyclerBottom.setLayoutManager(new LinearLayoutManager(this));
        mAdapterBottom = new ConfirmOrderBottomAdapter();
        mRecyclerBottom.setAdapter(mAdapterBottom);
        mAdapterBottom.setNewData(mListBottom);
        mTvBottomNumber.setText("共" + mListBottom.size() + "件");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerCouponBottom.setLayoutManager(manager);
        mAdapterCouponBottom = new ConfirmOrderCouponBottomAdapter();
        mAdapterCouponBottom.setOnItemChildClickListener(this);
        mRecyclerCouponBottom.setAdapter(mAdapterCouponBottom);
        View view = LayoutInflater.from(this).inflate(R.layout.view_coupon_empty, mRecyclerCouponBottom, false);
        mAdapterCouponBottom.setEmptyView(view);
    }


    /**
     * Recomputes both subtotals and the grand total from the current rows and coupon amounts, and
     * writes them to the labels. It runs at startup and after each handled click, and a section
     * with no rows adds 0.
     */
    private void getTotalPrice() {
        double countTop = 0;
        double countBottom = 0;

        if (!mListTop.isEmpty()) {
            double payTop = 0;
            double payDepositTop = 0;
            // Each gas row is a single unit, so prices are summed without a count, and the deposit
            // is added only when payDeposit is 1. Example: two units at 100 with deposit 50, one
            // switched by iv_change, give price 200 and deposit 50; minus a 10 coupon, the
            // subtotal is 240.
            for (ShopCarGoodChildListBean data : mListTop) {
                payTop = MathUtil.add(payTop, data.goodPrice);
                if (data.payDeposit == 1) {
                    payDepositTop = MathUtil.add(payDepositTop, data.goodDeposit);//押金
                }
            }
            mTvTopPrice.setText("¥" + payTop);
            mTvTopDeposit.setText("¥" + payDepositTop);
            countTop = MathUtil.add(payTop, payDepositTop);//小计
            countTop = MathUtil.sub(countTop, mCouponTopPrice);
            mTvTopCoupon.setText("-  ¥" + mCouponTopPrice);
            mTvTopTotal.setText("小计：¥" + countTop);

        }
        if (!mListBottom.isEmpty()) {
            double payBottom = 0;

            for (ShopCarGoodChildListBean data : mListBottom) {
                // Shop rows keep their count, so the price is multiplied by goodCount: 12 × 3 adds
                // 36.
                payBottom = MathUtil.add(payBottom, MathUtil.mul(data.goodPrice, data.goodCount));
            }
            mTvBottomPrice.setText("¥" + payBottom);
            countBottom = MathUtil.sub(payBottom, mCouponBottomPrice);
            mTvBottomCoupon.setText("-  ¥" + mCouponBottomPrice);

            mTvBottomTotal.setText("小计：¥" + countBottom);
        }

        // Sum of both subtotals after coupons; submitClick sends this value as goodsPaid.
        mMoney = MathUtil.add(countTop, countBottom);

        mTvAllTotal.setText("¥" + mMoney);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the gas goods adapter and the two coupon adapters register this listener, so these
        // are the only cases that arrive here.
        if (adapter instanceof ConfirmOrderTopAdapter) {
            switch (view.getId()) {
                // Keeps the deposit, so this unit pays goodDeposit again.
                case R.id.iv_need:
                    mListTop.get(position).emptyReplace = 0;
                    mListTop.get(position).payDeposit = 1;
                    break;
                // Sets emptyReplace and clears payDeposit, so this unit's deposit drops out of the
                // gas subtotal.
                case R.id.iv_change:
                    mListTop.get(position).emptyReplace = 1;
                    mListTop.get(position).payDeposit = 0;
                    break;

            }
            mAdapterTop.notifyDataSetChanged();
        } else if (adapter.getItem(position) instanceof MineCouponBean && ((MineCouponBean) adapter.getItem(position)).userType == 2) {
            return; // a greyed coupon leaves the choice as it was
        } else if (adapter instanceof ConfirmOrderCouponTopAdapter) {
            // setSelectCoupon returns the coupon now selected, or null when the tap cleared it,
            // which resets the amount to 0 and the id to empty. The id then goes to the shop-goods
            // strip through setChangeSelect, and the null check covers orders with no shop goods.
            MineCouponBean coupon = mAdapterCouponTop.setSelectCoupon(position);
            mCouponTopPrice = coupon == null ? 0 : coupon.couponAmount;
            mCouponTopId = coupon == null ? "" : coupon.couponId;
            if (mAdapterCouponBottom != null)
                mAdapterCouponBottom.setChangeSelect(mCouponTopId);
        } else if (adapter instanceof ConfirmOrderCouponBottomAdapter) {
            // Mirrors the gas branch: it takes the selected shop-goods coupon, or 0 and an empty
            // id on null, and passes the id to the gas strip if that strip exists.
            MineCouponBean coupon = mAdapterCouponBottom.setSelectCoupon(position);
            mCouponBottomPrice = coupon == null ? 0 : coupon.couponAmount;
            mCouponBottomId = coupon == null ? "" : coupon.couponId;
            if (mAdapterCouponTop != null)
                mAdapterCouponTop.setChangeSelect(mCouponBottomId);
        }
        // Reached in every case except the ignored coupon, so the labels and mMoney follow each
        // change.
        getTotalPrice();
    }


    /**
     * Opens the address list in a web screen with type 0; the choice comes back through
     * onActivityResult with REQUEST_CODE.
     */
    @OnClick(R.id.tv_no_def)
    void shopClick() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        WebInfoActivity.startActivity(this, WebViewUrl.ADDRESS_LIST, bundle, REQUEST_CODE);
    }

    /**
     * Opens the same picker as shopClick, reached by tapping the shown shop to change it.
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
        // The picker returns a ShopListBean under "bean". It replaces the shown shop as
        // initDefShop does, but the order is not rebuilt.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            ShopListBean bean = (ShopListBean) data.getSerializableExtra("bean");
            mTvNoDef.setVisibility(View.GONE);
            mLlShopInfo.setVisibility(View.VISIBLE);
            mTvShopName.setText(bean.resName);
            mTvShopInfo.setText("收货人：" + bean.resConsignee + "          " + bean.consigneePhone);
            mTvShopAddress.setText(bean.resAddress);
            mShopId = bean.resId;
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PAY) {
            // Payment is done, so RESULT_OK is reported to whatever opened this screen, and the
            // screen closes.
            setResult(RESULT_OK);
            finish();
        }
    }

    @OnClick(R.id.tv_submit)
    void submitClick() {
        // A shop is required; without one the order is not sent.
        if (TextUtils.isEmpty(mShopId)) {
            showErrorInfo("请选择收货店铺");
            return;
        }
        int num = 0;
        List<OrderUploadBean> listTop = new ArrayList<>();
        if (!mListTop.isEmpty()) {
            // Gas rows carry goodCount 1, so num grows by one per unit, and each unit's deposit
            // choice is sent with it.
            for (ShopCarGoodChildListBean data : mListTop) {
                OrderUploadBean bean = new OrderUploadBean();
                bean.shopGoodId = data.goodId;
                bean.gasGoodNum = data.goodCount;
                bean.emptyReplace = data.emptyReplace;
                bean.payDeposit = data.payDeposit;
                listTop.add(bean);
                num += data.goodCount;
            }
        }
        List<OrderUploadBean> listBottom = new ArrayList<>();
        if (!mListBottom.isEmpty()) {
            // Shop rows send only the goodId and count. Example: two gas units plus one shop row
            // of 3 give goodsNum 5.
            for (ShopCarGoodChildListBean data : mListBottom) {
                OrderUploadBean bean = new OrderUploadBean();
                bean.shopGoodId = data.goodId;
                bean.gasGoodNum = data.goodCount;
                listBottom.add(bean);
                num += data.goodCount;
            }
        }
        // With nothing to order, the method returns without a message.
        if (listBottom.isEmpty() && listTop.isEmpty()) {
            return;
        }
        Map<String, Object> map = HttpParamUtil.getParamDeftMap();
        map.put("restaurantId", mShopId);
        map.put("orderType", 1);
        map.put("expressFee", 0);
        // goodsPaid is mMoney from the last getTotalPrice run, which already has both coupons
        // taken off.
        map.put("goodsPaid", mMoney);
        // Coupon ids are sent only when a coupon is chosen; deselection leaves them empty, so the
        // key is left out.
        if (!TextUtils.isEmpty(mCouponTopId))
            map.put("gasCouponId", mCouponTopId);
        if (!TextUtils.isEmpty(mCouponBottomId))
            map.put("shopGoodCouponId", mCouponBottomId);
        // Lists are sent as JSON strings, and only for sections that have rows.
        if (!listTop.isEmpty())
            map.put("gasGoodList", FastJsonUtils.list2Json(listTop));
        if (!listBottom.isEmpty()) {
            map.put("shopGoodList", FastJsonUtils.list2Json(listBottom));
        }
        map.put("goodsNum", num);

        String msg = UIUtil.getText(mEtContent);
        if (!TextUtils.isEmpty(msg))
            map.put("orderMsg", msg);
        // The map and total go to the pay screen, and its OK result is handled in
        // onActivityResult.
        OrderPayActivity.startActivity(this, map, mMoney, REQUEST_CODE_PAY);
    }


    /**
     * Presenter callback with the coupons for each section. The visibility checks stand in for
     * null checks, because a coupon adapter exists only if its section was shown.
     */
    @Override
    public void initCouponList(List<MineCouponBean> top, List<MineCouponBean> bottom) {

        if (mLlTop.getVisibility() == View.VISIBLE) {
            // A null or empty list puts a "none available" note in the coupon label, and the strip
            // is still handed the list.
            if (top == null || top.isEmpty()) {
                mTvTopCoupon.setText("暂无可用优惠券");
            }
            mAdapterCouponTop.setNewData(top);
        }
        if (mLlBottom.getVisibility() == View.VISIBLE) {
            if (bottom == null || bottom.isEmpty()) {
                mTvBottomCoupon.setText("暂无可用优惠券");
            }
            mAdapterCouponBottom.setNewData(bottom);
        }
    }


}
