/*
 * Form screen that creates or edits a shop and submits it through AddShopPresenter.addOrEditShop.
 * init chooses one of two modes. A UserInfoBean extra marks the after-login path, which hides the
 * default switch, routes back presses to an exit dialog and stores the user on success. Otherwise
 * an optional id extra marks an existing shop. The region comes from a CityUtil picker fed by the
 * presenter's province list. The delivery person comes back from DeliveryListActivity via
 * startActivityForResult, and the getIsDelivery reply decides whether that choice is required.
 */
package com.jalriria.restaurant.haopingan.ui.mine.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.activity.BaseLoadActivity;
import com.base.bean.MessageEvent;
import com.base.bean.UserInfoBean;
import com.base.dialog.DialogBuilder;
import com.base.util.HttpParamUtil;
import com.base.util.SPUtils;
import com.base.util.UIUtil;
import com.base.view.TitleView;
import com.jalriria.restaurant.haopingan.R;
import com.jalriria.restaurant.haopingan.ui.login.activity.LoginActivity;
import com.jalriria.restaurant.haopingan.ui.mine.bean.ProvinceListBean;
import com.jalriria.restaurant.haopingan.ui.mine.bean.ShopDetailBean;
import com.jalriria.restaurant.haopingan.ui.mine.contract.AddShopContract;
import com.jalriria.restaurant.haopingan.ui.mine.presenter.AddShopPresenter;
import com.jalriria.restaurant.haopingan.util.CityUtil;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加店铺
 */
public class AddShopActivity extends BaseLoadActivity<AddShopPresenter> implements AddShopContract.View, CityUtil.onCityClick {
    @BindView(R.id.titleView)
    TitleView mTitleView;
    @BindView(R.id.et_shop_name)
    EditText mEtShopName;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.tv_delivery)
    TextView mTvDelivery;
    @BindView(R.id.et_city_detail)
    EditText mEtCityDetail;
    @BindView(R.id.sw_def)
    Switch mSwDef;
    @BindView(R.id.ll_def)
    LinearLayout mLlDef;
    @BindView(R.id.ll_delivery)
    LinearLayout mLlDelivery;
    /**
     * Non-null only when the screen was started with a "bean" extra. Every mode check in this
     * class tests this field.
     */
    private UserInfoBean mUserInfoBean;
    private DialogBuilder mExitDialog;

    /**
     * Shop id from the "id" extra. When set, it is added to the submit request as resId.
     */
    private String mResId;
    /**
     * Province tree from getCityList, kept for later taps. The picker's three option positions
     * index it as province, then ret cities, then ret areas.
     */
    private List<ProvinceListBean> mListCity;
    private CityUtil mCityUtil;
    /**
     * areaId of the picked area. It stays empty until the picker is used, and while empty it
     * blocks both the delivery list and submit.
     */
    private String mResRegion;
    /**
     * Stays 0 until initIsNeedDistributor runs, so a delivery person is not required before that
     * reply arrives.
     */
    private int mIsNeedDistributor;//是否需要配送员，1是，0否

    /**
     * Request code matched in onActivityResult for the delivery-person pick.
     */
    private static final int REQUEST_CODE = 1;
    /**
     * disId of the chosen delivery person, returned by DeliveryListActivity.
     */
    private String mDeliveryId;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_add_shop;
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        mUserInfoBean = (UserInfoBean) intent.getSerializableExtra("bean");
        //调用查看店铺是否需要配送员接口
        mPresenter.getIsDelivery();
        // Login mode takes priority: when a bean is present the id extra is never read and no shop
        // detail is requested.
        if (mUserInfoBean != null) {
            initLoginCome();
        } else {
            mResId = intent.getStringExtra("id");
            // Without an id the screen stays an empty create form.
            if (!TextUtils.isEmpty(mResId)) {
                mPresenter.getShopDetail(mResId);
            }
        }
    }

    /**
     * 登录自己注册进来
     */
    private void initLoginCome() {
        mTitleView.setMiddleText("创建店铺");
        mLlDef.setVisibility(View.GONE);
        mTitleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initExitDialog();
            }
        });
    }

    /**
     * The dialog is built on first use and reused afterwards. Its positive button opens
     * LoginActivity and finishes this screen, and its negative button has no listener.
     */
    private void initExitDialog() {
        if (mExitDialog == null) {
            mExitDialog = DialogBuilder.create(this)
                    .setDialogType(false)
                    .setMessage("确定返回登录界面吗？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            mExitDialog.dismiss();
                            startActivity(new Intent(AddShopActivity.this, LoginActivity.class));
                            finish();
                        }
                    }).build();
        }
        mExitDialog.show();
    }


    @Override
    public void initShopDetail(ShopDetailBean bean) {
        mEtShopName.setText("");
        mEtName.setText("");
        mEtMobile.setText("");
        mTvCity.setText("");
        mEtCityDetail.setText("");
        mSwDef.setChecked(false);
    }


    @Override
    protected AddShopPresenter createPresenter() {
        return new AddShopPresenter();
    }

    @OnClick(R.id.tv_city)
    void cityClick() {
        // The province list is fetched only once. The first tap requests it and initProvinceList
        // opens the picker when it arrives, while later taps reuse the stored list.
        if (mListCity != null && !mListCity.isEmpty()) {
            initShowPickCity();
        } else {
            mPresenter.getCityList();
        }
    }

    @Override
    public void initProvinceList(List<ProvinceListBean> list) {
        mListCity = list;
        initShowPickCity();
    }

    @Override
    public void initIsNeedDistributor(int isNeedDistributor) {
        mIsNeedDistributor = isNeedDistributor;
        // A value of 1 shows the delivery row, and any other value hides it.
        mLlDelivery.setVisibility(isNeedDistributor == 1 ? View.VISIBLE : View.GONE);
    }

    private void initShowPickCity() {
        // The picker helper is created once with the list at hand and reused on later taps.
        if (mCityUtil == null) {
            mCityUtil = new CityUtil(this, mListCity);
            mCityUtil.setOnCityClick(this);
        }
        mCityUtil.showPickerView();
    }

    @Override
    public void OnClick(int options1, int options2, int options3, View v) {
        // The three option indexes walk the stored tree. For example, (0, 1, 2) is the first
        // province's second city's third area. The label joins the three names, and only the
        // areaId is kept.
        String provinceName = mListCity.get(options1).provinceName;//省
        String cityName = mListCity.get(options1).ret.get(options2).cityName;//城市
        String areaName = mListCity.get(options1).ret.get(options2).ret.get(options3).areaName;//地区
        String areaId = mListCity.get(options1).ret.get(options2).ret.get(options3).areaId;
        mTvCity.setText(provinceName + cityName + areaName);
        mResRegion = areaId;
    }

    @OnClick(R.id.tv_delivery)
    void deliveryClick() {
        // The delivery list is looked up by region id, so a region must be chosen first.
        if (TextUtils.isEmpty(mResRegion)) {
            showErrorInfo("请选择所在地区");
            return;
        }
        Intent intent = new Intent(this, DeliveryListActivity.class);
        intent.putExtra("id", mResRegion);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and non-OK results leave the current choice unchanged.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            mDeliveryId = data.getStringExtra("id");
            String name = data.getStringExtra("name");
            mTvDelivery.setText(name);
        }
    }

    @OnClick(R.id.btn_submit)
    void submitClick() {
        // In login mode the token is saved before validation, so it is stored even when a check
        // below fails and nothing is sent.
        if (mUserInfoBean != null) {
            SPUtils.saveToken(mUserInfoBean.token);
        }

        // Checks run in form order and stop at the first empty field, each with its own message.
        String shopName = UIUtil.getText(mEtShopName);
        if (TextUtils.isEmpty(shopName)) {
            showErrorInfo("请输入店铺名称");
            return;
        }
        String name = UIUtil.getText(mEtName);
        if (TextUtils.isEmpty(name)) {
            showErrorInfo("请输入收货人姓名");
            return;
        }
        String mobile = UIUtil.getText(mEtMobile);
        if (TextUtils.isEmpty(mobile)) {
            showErrorInfo("请输入收货人手机号");
            return;
        }
        if (TextUtils.isEmpty(mResRegion)) {
            showErrorInfo("请选择所在地区");
            return;
        }
        String address = UIUtil.getText(mEtCityDetail);
        if (TextUtils.isEmpty(address)) {
            showErrorInfo("请输入店铺详细地址");
            return;
        }
        // A delivery person is required only when the last getIsDelivery reply was 1.
        if (mIsNeedDistributor == 1) {
            if (TextUtils.isEmpty(mDeliveryId)) {
                showErrorInfo("请选择配送员");
                return;
            }
        }

        // Starts from HttpParamUtil's default map. resId and disId are added only when they apply.
        Map map = HttpParamUtil.getParamDeftMap();
        if (!TextUtils.isEmpty(mResId)) {
            map.put("resId", mResId);
        }
        map.put("shopName", shopName);
        map.put("shopConsignee", name);
        map.put("shopPhone", mobile);
        map.put("shopAddress", address);
        map.put("shopRegionId", mResRegion);
        if (mIsNeedDistributor == 1) {
            map.put("disId", mDeliveryId);
        }
        if (mUserInfoBean != null) {
            // Login mode always sends default 0, because the switch is hidden on that path.
            map.put("defaultFlag", "0");
        } else {
            map.put("defaultFlag", mSwDef.isChecked() ? "0" : "1"); //是否为默认，0=是，1=否
        }
        mPresenter.addOrEditShop(map);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Outside the login path keys behave as usual. On it, every key event stops here and back
        // shows the exit dialog instead of closing the screen.
        if (mUserInfoBean == null) return super.onKeyDown(keyCode, event);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            initExitDialog();
        }
        return true;
    }

    @Override
    public void addOrEditShopSuccess() {
        // Login mode stores the user under USER_INFO and posts MessageEvent(50) on EventBus. The
        // other mode only returns RESULT_OK to its caller, and both modes then close the screen.
        if (mUserInfoBean != null) {
            SPUtils.put(SPUtils.USER_INFO, mUserInfoBean);
            EventBus.getDefault().post(new MessageEvent(50));
        } else {
            setResult(RESULT_OK);
        }
        finish();
    }
}
