/*
 * Second step of sign-up or password recovery: it reads the mobile number and code passed as
 * arguments, checks that the two password entries match, and sends them with the mode to the
 * presenter. On success it marks the activity RESULT_OK and finishes it. If no session is stored
 * yet, it first either opens shop binding or saves the returned user info and token and posts an
 * event. The mode comes from the host activity's "type" extra, as in the first step.
 */
package com.jalriria.restaurant.haopingan.ui.login.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.bean.MessageEvent;
import com.base.bean.UserInfoBean;
import com.base.fragment.BaseLoadFragment;
import com.base.util.HttpParamUtil;
import com.base.util.SPUtils;
import com.base.util.UIUtil;
import com.base.view.TitleView;
import com.jalriria.restaurant.haopingan.R;
import com.jalriria.restaurant.haopingan.ui.login.contract.RegisterSecondContract;
import com.jalriria.restaurant.haopingan.ui.login.presenter.RegisterSecondPresenter;
import com.jalriria.restaurant.haopingan.ui.mine.activity.AddShopActivity;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RegisterSecondFragment extends BaseLoadFragment<RegisterSecondPresenter> implements RegisterSecondContract.View {
    @BindView(R.id.titleView)
    TitleView mTitleView;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.et_psd)
    EditText mEtPsd;
    @BindView(R.id.et_psd_again)
    EditText mEtPsdAgain;

    /**
     * Also decides which password key the request uses.
     */
    private int mType;//0-注册 1-忘记密码
    private String mMobile;
    private String mCode;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_register_second;
    }

    @Override
    protected void init() {
        Bundle bundle = getArguments();
        // Without arguments the fields stay null, and the title and button keep their layout text;
        // newInstance always supplies the arguments.
        if(bundle==null){
            return;
        }
        mMobile = bundle.getString("mobile");
        mCode = bundle.getString("code");

        mType = mActivity.getIntent().getIntExtra("type", 0);
        mTitleView.setMiddleText(mType==0?"设置密码":"找回密码");
        mBtnLogin.setText(mType == 0 ? "确认并登录" : "完成并登录");
    }

    @Override
    protected RegisterSecondPresenter createPresenter() {
        return new RegisterSecondPresenter();
    }

    public static final int REQUEST_CODE = 0x01;
    @OnClick(R.id.btn_login)
    void loginClick() {
        String pwd = UIUtil.getText(mEtPsd);
        if (TextUtils.isEmpty(pwd)) {
            showErrorInfo("请输入密码");
            return;
        }
        String pwdAgain = UIUtil.getText(mEtPsdAgain);
        if (TextUtils.isEmpty(pwdAgain)) {
            showErrorInfo("请再次输入密码");
            return;
        }
        // Both entries are already known to be non-empty, so this only rejects mismatches.
        if(!pwdAgain.equals(pwd)){
            showErrorInfo("两次密码输入不一致");
            return;
        }

        Map<String, Object> map = HttpParamUtil.getParamDeftMap();
        map.put("userPhone", mMobile);
        map.put("vCode", mCode);
        // Registration sends the password as passWord and recovery as newPassWord; confirmWord
        // carries the repeat in both modes.
        map.put(mType==0?"passWord":"newPassWord", pwd);
        map.put("confirmWord", pwdAgain);
        mPresenter.registerAndLogin(map, mType);
    }

    @Override
    public void registerAndLoginSuccess(UserInfoBean userInfoBean) {
        mActivity.setResult(Activity.RESULT_OK);

        // When a session already exists, nothing is stored and the activity just finishes.
        if(!SPUtils.isLogin()) {
            // With isShopDistribution 0, the user info and token are not saved here; the bean goes
            // to AddShopActivity instead.
            if (userInfoBean.isShopDistribution == 0) {
                //登录了但是未绑定门店,需要绑定门店
                Intent intent = new Intent(mActivity, AddShopActivity.class);
                intent.putExtra("bean", userInfoBean);
                startActivity(intent);
            } else {
                SPUtils.put(SPUtils.USER_INFO, userInfoBean);
                SPUtils.saveToken(userInfoBean.token);
                EventBus.getDefault().post(new MessageEvent(50));
            }
        }
        mActivity.finish();
    }

    /**
     * Used by RegisterFirstFragment after its checks; init reads the two values back.
     */
    public static RegisterSecondFragment newInstance(String mobile, String code) {

        RegisterSecondFragment fragment = new RegisterSecondFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);
        bundle.putString("code", code);
        fragment.setArguments(bundle);
        return fragment;
    }
}
