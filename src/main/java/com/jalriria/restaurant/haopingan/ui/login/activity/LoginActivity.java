/*
 * Runs the login screen in two modes, phone plus password or phone plus SMS code, toggled by one
 * link. Each mode has its own phone field. A login click checks the active mode's fields and hands
 * a parameter map and the mode to LoginPresenter. The presenter calls back loginSuccess or
 * getCodeSuccess. A 60 second countdown is shown on the code button. The screen finishes with
 * RESULT_OK after a login, or when a register or password-reset screen it opened returns OK.
 */
package com.jalriria.restaurant.haopingan.ui.login.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.activity.BaseLoadActivity;
import com.base.bean.MessageEvent;
import com.base.bean.UserInfoBean;
import com.base.util.HttpParamUtil;
import com.base.util.SPUtils;
import com.base.util.UIUtil;
import com.jalriria.restaurant.haopingan.R;
import com.jalriria.restaurant.haopingan.ui.login.contract.LoginContract;
import com.jalriria.restaurant.haopingan.ui.login.presenter.LoginPresenter;
import com.jalriria.restaurant.haopingan.ui.mine.activity.AddShopActivity;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseLoadActivity<LoginPresenter> implements LoginContract.View {

    /**
     * Both the register and the forgot-password screens are started with this code, so
     * onActivityResult treats them alike.
     */
    private static final int REQUEST_CODE = 1;

    @BindView(R.id.ll_mobile)
    LinearLayout mLlMobile;
    @BindView(R.id.ll_mobile_code)
    LinearLayout mLlMobileCode;
    @BindView(R.id.ll_psd)
    LinearLayout mLlPsd;
    @BindView(R.id.ll_code)
    LinearLayout mLlCode;
    @BindView(R.id.tv_mobile_or_code)
    TextView mTvMobileOrCode;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.et_mobile_code)
    EditText mEtMobileCode;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.et_psd)
    EditText mEtPsd;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.btn_login)
    Button mBtnLogin;

    /**
     * Created on the first successful code request and reused afterwards, then cancelled in
     * onDestroy.
     */
    private CountDownTimer mTimer;
    /**
     * 是否是密码登陆
     */
    private boolean mIsPsdLogin = true;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void init() {
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    /**
     * Only the fields of the active mode are read and checked, and the first empty one stops the
     * request with a message. For example, in code mode an empty code field shows "请输入验证码", and
     * nothing is sent.
     */
    @OnClick(R.id.btn_login)
    void loginClick() {
        Map<String, Object> map = HttpParamUtil.getParamDeftMap();
        if (mIsPsdLogin) {//密码登陆
            String phone = UIUtil.getText(mEtMobile);
            if (TextUtils.isEmpty(phone)) {
                showErrorInfo("请输入手机号");
                return;
            }
            String psd = UIUtil.getText(mEtPsd);
            if (TextUtils.isEmpty(psd)) {
                showErrorInfo("请输入密码");
                return;
            }
            map.put("userPhone", phone);
            map.put("passWord", psd);
        } else {//验证码登陆
            String phone = UIUtil.getText(mEtMobileCode);
            if (TextUtils.isEmpty(phone)) {
                showErrorInfo("请输入手机号");
                return;
            }
            String code = UIUtil.getText(mEtCode);
            if (TextUtils.isEmpty(code)) {
                showErrorInfo("请输入验证码");
                return;
            }
            map.put("userPhone", phone);
            map.put("vCode", code);
        }
        // The mode flag is passed along so the presenter can pick the password or the code login
        // call.
        mPresenter.login(map, mIsPsdLogin);
    }

    @Override
    public void loginSuccess(UserInfoBean bean) {
        // When isShopDistribution is 0, the user bean is handed to AddShopActivity, and here it is
        // neither stored nor is its token saved. Any other value stores the user and token, then
        // posts event 50 on EventBus.
        if (bean.isShopDistribution == 0) {
            Intent intent = new Intent(this, AddShopActivity.class);
            intent.putExtra("bean", bean);
            startActivity(intent);
        } else {
            SPUtils.put(SPUtils.USER_INFO, bean);
            SPUtils.saveToken(bean.token);
            EventBus.getDefault().post(new MessageEvent(50));
        }

        // Both branches report OK and close the login screen.
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R.id.tv_code)
    void codeClick() {
        String phone = UIUtil.getText(mEtMobileCode);
        if (TextUtils.isEmpty(phone)) {
            showErrorInfo("请输入手机号");
            return;
        }
        mPresenter.getCode(phone);
    }

    @Override
    public void getCodeSuccess() {
        // Built only once; start() on an existing timer begins the 60 second count again from the
        // top.
        if (mTimer == null) {
            mTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The remaining milliseconds are cut to whole seconds, for example 45300
                    // becomes "45s".
                    mTvCode.setText(millisUntilFinished / 1000 + "s");
                }

                @Override
                public void onFinish() {
                    mTvCode.setText("获取验证码");
                }
            };
        }
        mTimer.start();
    }

    @OnClick(R.id.iv_forget_psd)
    void forgetClick() {
        Intent intent = new Intent(this, RegisterActivity.class);
        // Type 1 opens the register screen in forgot-password mode, and registerClick passes 0.
        intent.putExtra("type", 1);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @OnClick(R.id.tv_register)
    void registerClick() {
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra("type", 0);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @OnClick(R.id.tv_mobile_or_code)
    void changeClick() {
        // The two field groups are swapped with GONE rather than INVISIBLE, so only the active
        // mode takes space.
        mIsPsdLogin = !mIsPsdLogin;
        mTvMobileOrCode.setText(mIsPsdLogin ? "短信验证码登录" : "密码登录");
        mLlMobile.setVisibility(mIsPsdLogin ? View.VISIBLE : View.GONE);
        mLlPsd.setVisibility(mIsPsdLogin ? View.VISIBLE : View.GONE);
        mLlMobileCode.setVisibility(mIsPsdLogin ? View.GONE : View.VISIBLE);
        mLlCode.setVisibility(mIsPsdLogin ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from writing to mTvCode after the activity is gone.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A finished register or reset screen also closes login, carrying the OK result to whoever
        // opened it.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
