/*
 * First step of sign-up or password recovery: it collects a mobile number and a verification code,
 * then hands both to RegisterSecondFragment. The host activity's "type" extra picks the mode. The
 * presenter sends the code request, and its success callback starts a 60-second countdown on the
 * code button. For a user who is already logged in, the stored number is locked into the field.
 * The timer is cancelled in onDestroyView so its ticks stop touching views once they are unbound.
 */
package com.jalriria.restaurant.haopingan.ui.login.fragment;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.api.http.HttpUrl;
import com.base.fragment.BaseLoadFragment;
import com.base.util.SPUtils;
import com.base.util.UIUtil;
import com.base.view.TitleView;
import com.jalriria.restaurant.haopingan.R;
import com.jalriria.restaurant.haopingan.ui.login.contract.RegisterFirstContract;
import com.jalriria.restaurant.haopingan.ui.login.presenter.RegisterFirstPresenter;
import com.jalriria.restaurant.haopingan.webview.WebInfoActivity;

public class RegisterFirstFragment extends BaseLoadFragment<RegisterFirstPresenter> implements RegisterFirstContract.View {
    @BindView(R.id.titleView)
    TitleView mTitleView;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.cb_agree)
    CheckBox mCbAgree;
    @BindView(R.id.ll_agree)
    LinearLayout mLlAgree;
    /**
     * Read from the host activity's "type" extra in init. Any nonzero value is treated as password
     * recovery, so only 0 shows the agreement row and enforces the checkbox.
     */
    private int mType;//0-手机号注册、1-忘记密码

    /**
     * Created on the first successful code request and reused after that; cleared in
     * onDestroyView.
     */
    private CountDownTimer mTimer;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_register_first;
    }

    @Override
    protected void init() {
        // Turning off the cursor and both focus modes keeps the number read-only while it stays
        // visible.
        if (SPUtils.isLogin()) {
            //如果已经登录,手机号写死不能编辑
            mEtMobile.setText(SPUtils.getMobile());
            mEtMobile.setCursorVisible(false);
            mEtMobile.setFocusable(false);
            mEtMobile.setFocusableInTouchMode(false);
        }

        mType = mActivity.getIntent().getIntExtra("type", 0);
        mTitleView.setMiddleText(mType == 0 ? "手机号注册" : "找回密码");
        //注册时需要选择同意协议
        mLlAgree.setVisibility(mType == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected RegisterFirstPresenter createPresenter() {
        return new RegisterFirstPresenter();
    }

    @OnClick(R.id.tv_code)
    void codeClick() {
        String mobile = UIUtil.getText(mEtMobile);
        if (TextUtils.isEmpty(mobile)) {
            showErrorInfo("请输入手机号");
            return;
        }
        mPresenter.getCode(mobile);
    }

    @OnClick(R.id.btn_next)
    void nextClick() {
        // The checks run in order and stop at the first failure; the code is not verified here,
        // only passed on to the second step.
        if (mType == 0 && !mCbAgree.isChecked()) {
            showErrorInfo("请先同意用户协议");
            return;
        }

        String mobile = UIUtil.getText(mEtMobile);
        if (TextUtils.isEmpty(mobile)) {
            showErrorInfo("请输入手机号");
            return;
        }
        String code = UIUtil.getText(mEtCode);
        if (TextUtils.isEmpty(code)) {
            showErrorInfo("请输入验证码");
            return;
        }

        mActivity.startFragment(RegisterSecondFragment.newInstance(mobile, code));
    }

    @Override
    public void getCodeSuccess() {
        if(mTimer==null) {
            mTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, so 59,400 ms left shows "59s".
                    mTvCode.setText(millisUntilFinished / 1000 + "s");
                }

                @Override
                public void onFinish() {
                    // Restores the button label once the 60 seconds run out.
                    mTvCode.setText("获取验证码");
                }
            };
        }
        mTimer.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mTimer!=null){
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Both links open a fixed agreement or privacy URL in WebInfoActivity.
     */
    @OnClick({R.id.tv_agree})
    void agreeClick() {
        WebInfoActivity.startActivity(mActivity, HttpUrl.REGISTER_AGREE);
    }

    @OnClick({R.id.tv_ys})
    void ysClick() {
        WebInfoActivity.startActivity(mActivity, HttpUrl.PRIVACY_PROTOCOL);
    }
}
