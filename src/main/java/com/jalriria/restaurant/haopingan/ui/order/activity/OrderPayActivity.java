/*
 * Checks out a new order. It receives the order parameters as a map and lets the user pick WeChat
 * or Alipay. On the first pay tap it adds a payType to the map and asks the presenter to create
 * the order. initPay takes the created order's ids and payment data and starts the matching
 * channel; after that, further taps pay for the same order through getWXPay or getALiPay instead
 * of creating another. Alipay results return through mHandler and WeChat success arrives as an
 * EventBus message, and both end in paySuccess, which opens PaySuccessActivity. onDestroy
 * unregisters from EventBus and clears mHandler.
 */
package com.jalriria.restaurant.haopingan.ui.order.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.base.activity.BaseLoadActivity;
import com.base.bean.MessageEvent;
import com.base.util.PayResult;
import com.base.util.UIUtil;
import com.jalriria.restaurant.haopingan.util.UiValue;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.jalriria.restaurant.haopingan.Application;
import com.jalriria.restaurant.haopingan.R;
import com.jalriria.restaurant.haopingan.ui.order.bean.OrderPayBean;
import com.jalriria.restaurant.haopingan.ui.order.bean.SerializableMap;
import com.jalriria.restaurant.haopingan.ui.order.bean.WxPayInfoBean;
import com.jalriria.restaurant.haopingan.ui.order.contract.OrderPayContract;
import com.jalriria.restaurant.haopingan.ui.order.presenter.OrderPayPresenter;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderPayActivity extends BaseLoadActivity<OrderPayPresenter> implements OrderPayContract.View {

    @BindView(R.id.cb_wx)
    CheckBox mCbWx;
    @BindView(R.id.cb_ali)
    CheckBox  mCbAli;
    @BindView(R.id.tv_money)
    TextView  mTvMoney;

    private double mMoney;
    /**
     * Empty until initPay fills them; payClick uses them to tell whether an order already exists.
     */
    private String mGasOrderId;
    private String mShopOrderId;
    /**
     * Order creation parameters from the caller, extended with payType before submitOrder; initPay
     * reads payType back to choose the channel.
     */
    private Map mMap;


    private static final int ALI_PAY_CODE = 1;

    @Override
    protected void init() {
        EventBus.getDefault().register(this);

        Bundle bundle = getIntent().getExtras();

        mMoney = bundle.getDouble("money", 0);
        // The caller must pass the map wrapped as a SerializableMap under bean, as startActivity
        // does; the amount travels in the same extras bundle.
        mMap = ((SerializableMap) bundle.getSerializable("bean")).getMap();

        mTvMoney.setText("¥" + mMoney);
    }

    @Override
    protected int getContentViewLayoutID() {
        // Shares GoPayActivity's layout, so both screens bind the same ids.
        return R.layout.activity_go_pay;
    }

    @Override
    protected OrderPayPresenter createPresenter() {
        return new OrderPayPresenter();
    }

    @OnClick({R.id.cb_wx, R.id.cb_ali})
    void cbClick(View view) {
        switch (view.getId()) {
            case R.id.cb_wx:
                mCbWx.setChecked(true);
                mCbAli.setChecked(false);
                break;
            case R.id.cb_ali:
                mCbWx.setChecked(false);
                mCbAli.setChecked(true);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.btn_go_pay)
    void payClick() {
        // Without order parameters neither creating nor paying is possible, so the tap is ignored.
        if (mMap == null) return;

        // 调用支付
        if (!TextUtils.isEmpty(mGasOrderId) || !TextUtils.isEmpty(mShopOrderId)) {
            if (mCbWx.isChecked()) {
                if (!UIUtil.isWeixinAvailable(OrderPayActivity.this)) {
                    showErrorInfo("未安装微信");
                    return;
                }

                mPresenter.getWXPay(mGasOrderId, mShopOrderId);
            } else {
                mPresenter.getALiPay(mGasOrderId, mShopOrderId);
            }

            return;
        }

        // 创建订单
        if (mCbWx.isChecked()) {
            if (!UIUtil.isWeixinAvailable(OrderPayActivity.this)) {
                showErrorInfo("未安装微信");
                return;
            }

            // payType 2 marks WeChat and 1 marks Alipay; initPay relies on the same values.
            mMap.put("payType", 2);
        } else {
            mMap.put("payType", 1);
        }

        // Switching the channel before the order exists overwrites payType in the same map, so the
        // submitted order uses the latest choice.
        mPresenter.submitOrder(mMap);
    }

    @Override
    public void initPay(OrderPayBean bean) {
        // Set as soon as the order exists, so the caller gets RESULT_OK even if the user leaves
        // before paying.
        setResult(Activity.RESULT_OK);

        mGasOrderId = bean.gasOrderId;
        mShopOrderId = bean.shopOrderId;

        // The channel is the payType the order was created with. OrderPayBean serves as the WeChat
        // request data and also carries the Alipay order string.
        if (Integer.valueOf(2).equals(mMap.get("payType"))) {
            initWXPay(bean);
        } else {
            initALiPay(bean.ali_pay_url);
        }
    }

    @Override
    public void initWXPay(WxPayInfoBean bean) {
        // Builds the request the same way GoPayActivity does; the outcome arrives later through
        // Event, not as a return value.
        PayReq request = new PayReq();
        request.appId = bean.appid;
        request.nonceStr = bean.noncestr;
        request.packageValue = bean.packageValue;
        request.partnerId = bean.partnerid;
        request.prepayId = bean.prepayid;
        request.sign = bean.sign;
        request.timeStamp = bean.timestamp;

        Application.WX_API.sendReq(request);
    }

    @Override
    public void initALiPay(String aliPayUrl) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // Blocks this worker thread until the user leaves the Alipay flow; true asks the
                // SDK to show its loading indicator.
                PayTask alipay = new PayTask(OrderPayActivity.this);
                Map<String, String> result = alipay.payV2(aliPayUrl, true);
                Message msg = new Message();
                msg.what = ALI_PAY_CODE;
                msg.obj = result;
                // onDestroy clears mHandler; an answer that comes after it is dropped.
                Handler handler = mHandler;
                if (handler != null) handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void initAlreadyPay() {
        setResult(Activity.RESULT_OK);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == ALI_PAY_CODE) { // 支付宝支付结果的回调
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    paySuccess();
                } else {
                    // A failed status shows the SDK memo and keeps the ids, so the next pay tap
                    // takes the pay-again branch of payClick.
                    showErrorInfo(payResult.getMemo());
                }
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Any other message is ignored and leaves the user on this screen.
        if (event.getMessage() == UiValue.WX_PAY_SUCCESS) { // 微信支付成功的回调
            paySuccess();
        }
    }

    private void paySuccess() {
        // No setResult here, because initPay already set RESULT_OK.
        Intent itSuccess = new Intent(this, PaySuccessActivity.class);
        itSuccess.putExtra("money", mMoney);
        // Always true here, so the success screen always offers the order detail page.
        itSuccess.putExtra("start",true);
        // Same choice as in GoPayActivity: a non-empty gas id is sent with type 0, otherwise the
        // shop id with type 1.
        if (!TextUtils.isEmpty(mGasOrderId)){
            itSuccess.putExtra("id", mGasOrderId);
            itSuccess.putExtra("type", 0);
        }else {
            itSuccess.putExtra("id", mShopOrderId);
            itSuccess.putExtra("type", 1);
        }

        startActivity(itSuccess);

        finish();
    }

    public static void startActivity(Activity act, Map map, double money, int requestCode) {
        // Wraps the raw map so it can travel in the Bundle as a Serializable.
        SerializableMap mapSerializable = new SerializableMap();
        mapSerializable.setMap(map);

        Intent it = new Intent(act, OrderPayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", mapSerializable);
        bundle.putDouble("money", money);
        it.putExtras(bundle);

        act.startActivityForResult(it, requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (mHandler != null) {
            // Removes an Alipay result that is already queued, so it cannot reach paySuccess after
            // the activity is destroyed.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
