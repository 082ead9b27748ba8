/*
 * Shows the amount due for an existing gas or shop order, lets the user pick WeChat or Alipay, and
 * asks the presenter for payment data for the chosen channel. The presenter answers through
 * initWXPay, which hands a PayReq to the shared WeChat API, or through initALiPay, which runs the
 * Alipay SDK on a worker thread and posts the result to mHandler on the main thread. Both success
 * paths end in paySuccess, which opens PaySuccessActivity and closes this screen. init must
 * register with EventBus before a WeChat result can arrive, and onDestroy undoes that registration
 * and clears mHandler.
 */
package com.jalriria.restaurant.haopingan.ui.order.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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
import com.jalriria.restaurant.haopingan.ui.order.bean.WxPayInfoBean;
import com.jalriria.restaurant.haopingan.ui.order.contract.GoPayContract;
import com.jalriria.restaurant.haopingan.ui.order.presenter.GoPayPresenter;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoPayActivity extends BaseLoadActivity<GoPayPresenter> implements GoPayContract.View {

    @BindView(R.id.cb_wx)
    CheckBox mCbWx;
    @BindView(R.id.cb_ali)
    CheckBox mCbAli;
    @BindView(R.id.tv_money)
    TextView  mTvMoney;

    /**
     * Order ids as passed by the caller; paySuccess prefers the gas id and falls back to the shop
     * id when the gas id is null or empty.
     */
    private String mGasOrderId;
    private String mShopOrderId;
    private double mMoney;
    /**
     * Forwarded unchanged to PaySuccessActivity, where it decides whether the order detail page
     * opens; it defaults to true when the extra is absent.
     */
    private boolean mIsStart;

    /**
     * Tags the message the Alipay thread posts, so handleMessage can tell the payment result apart
     * from other messages on the queue.
     */
    private static final int ALI_PAY_CODE = 1;

    @Override
    protected void init() {
        // Registering here lets Event receive the WeChat success message; onDestroy unregisters so
        // the bus no longer holds this activity once it is finished.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        mGasOrderId = intent.getStringExtra("id");
        mShopOrderId = intent.getStringExtra("shopId");
        mMoney = intent.getDoubleExtra("money", 0);

        mIsStart = intent.getBooleanExtra("start",true);

        // Concatenating the double gives, for example, ¥12.5 for 12.5, ¥12.0 for 12, and ¥0.0 when
        // no money extra was sent.
        mTvMoney.setText("¥" + mMoney);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_go_pay;
    }

    @Override
    protected GoPayPresenter createPresenter() {
        return new GoPayPresenter();
    }

    @OnClick({R.id.cb_wx, R.id.cb_ali})
    void cbClick(View view) {
        switch (view.getId()) {
            case R.id.cb_wx:
                // A CheckBox toggles itself before the click listener runs, so forcing the tapped
                // box back to checked keeps one box selected even when the user taps the one that
                // is already selected.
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
        // Only a checked WeChat box picks WeChat; every other state, including neither box
        // checked, goes to Alipay.
        if (mCbWx.isChecked()) {
            // Checked before any server request, so no WeChat payment data is fetched when WeChat
            // is not installed on the device.
            if (!UIUtil.isWeixinAvailable(GoPayActivity.this)) {
                showErrorInfo("未安装微信");
                return;
            }

            mPresenter.getWXPay(mGasOrderId, mShopOrderId);
        } else {
            mPresenter.getALiPay(mGasOrderId, mShopOrderId);
        }
    }

    @Override
    public void initWXPay(WxPayInfoBean bean) {
        // Copies the server-provided fields one to one into the request; the outcome is not
        // returned here but arrives later as the WX_PAY_SUCCESS event that Event handles.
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
    public void initALiPay(String aLiPayStr) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay flow returns, which is why it runs on its own
                // thread; the second argument asks the SDK to show its loading indicator.
                PayTask alipay = new PayTask(GoPayActivity.this);
                Map<String, String> result = alipay.payV2(aLiPayStr, true);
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
                    // Any status other than the success code shows the SDK's memo text, and the
                    // screen stays open for another attempt.
                    showErrorInfo(payResult.getMemo());
                }
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Only the WX_PAY_SUCCESS message leads anywhere; any other message on the bus leaves the
        // screen as it is.
        if (event.getMessage() == UiValue.WX_PAY_SUCCESS) { // 微信支付成功的回调
            paySuccess();
        }
    }

    private void paySuccess() {
        // Set before finish so the activity that started this one through startActivityForResult
        // receives RESULT_OK.
        setResult(Activity.RESULT_OK);

        Intent itSuccess = new Intent(this, PaySuccessActivity.class);
        itSuccess.putExtra("money", mMoney);
        itSuccess.putExtra("start",mIsStart);
        // The gas order wins when both ids are set: gas id A and shop id B send id A with type 0,
        // while a null or empty gas id sends the shop id with type 1.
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

    /**
     * Passes request code -1, and Android returns no result for a negative request code, so the
     * caller's onActivityResult is not called.
     */
    public static void startActivity(Activity act, String orderID,String shopID, double money) {
        startActivity(act, orderID,shopID, money, -1);
    }


    public static void startActivity(Activity act, String orderID,String shopID, double money, int requestCode) {
        // Defaults isStart to true, so the success screen offers the order detail page.
        startActivity(act, orderID,shopID, money,true, requestCode);
    }

    /**
     * Every overload ends here; the extra keys must match the ones init reads.
     */
    public static void startActivity(Activity act, String orderID,String shopID, double money, boolean isStart, int requestCode) {
        Intent it = new Intent(act, GoPayActivity.class);
        it.putExtra("id", orderID);
        it.putExtra("shopId", shopID);
        it.putExtra("money", money);
        it.putExtra("start",isStart);
        act.startActivityForResult(it, requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Guarded so unregister is only called when the registration from init is actually in
        // place.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (mHandler != null) {
            // Dropping queued messages keeps an Alipay result that was already posted from calling
            // paySuccess on a destroyed activity.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
