package com.jalriria.restaurant.haopingan.ui.mine.activity;

import com.base.activity.BaseLoadActivity;
import com.base.util.SPUtils;
import com.jalriria.restaurant.haopingan.R;
import com.jalriria.restaurant.haopingan.ui.mine.contract.SettingContract;
import com.jalriria.restaurant.haopingan.ui.mine.presenter.SettingPresenter;

/**
 * 设置: logging out ends the token on the server; when that call is over the stored login is
 * cleared and the screen closes with RESULT_OK.
 */
public class SettingActivity extends BaseLoadActivity<SettingPresenter> implements SettingContract.View {

    private boolean mIsLoginOut;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_setting;
    }

    @Override
    protected void init() {
        findViewById(R.id.btn_logout).setOnClickListener(v -> {
            mIsLoginOut = true;
            mPresenter.loginOut();
        });
    }

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter();
    }

    /**
     * The presenter reports the end of the logout call only through the loading state.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        if (mIsLoginOut) {
            SPUtils.clearAll();
            setResult(RESULT_OK);
            finish();
        }
    }
}
