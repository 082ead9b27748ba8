package com.base.activity;

import com.base.contract.IPresenter;
import com.base.contract.ShowLoadView;

/**
 * Activity with a presenter: it is created and attached before init() and detached in onDestroy.
 */
public abstract class BaseLoadActivity<P extends IPresenter> extends BaseActivity implements ShowLoadView {

    protected P mPresenter;

    @Override
    protected void initPresenter() {
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attach(this);
        }
    }

    protected abstract P createPresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detach();
            mPresenter = null;
        }
    }
}
