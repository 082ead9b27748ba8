/*
 * Ties a presenter to the fragment's lifecycle and forwards loading indicators and the network
 * error dialog to the host activity. initLoad creates the presenter after super.initLoad and
 * attaches this view. onDestroyView hides loading first, then detaches the presenter and clears
 * it.
 */
package com.base.fragment;

import com.base.contract.IPresenter;
import com.base.contract.ShowLoadView;

public abstract class BaseLoadFragment<P extends IPresenter> extends BaseFragment implements ShowLoadView {

    protected P mPresenter;

    @Override
    protected void initLoad() {
        super.initLoad();
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attach(this);
        }

    }

    @Override
    public void onDestroyView() {
        hideLoading();
        super.onDestroyView();
        // Cleared so later calls that check mPresenter skip loading after the view is gone.
        if (mPresenter != null) {
            mPresenter.detach();
            mPresenter = null;
        }
    }

    @Override
    public void showLoading() {
        mActivity.showLoading();
    }

    @Override
    public void hideLoading() {
        mActivity.hideLoading();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void showNetErrorDialog(boolean setCanceledOnTouchOutside) {
        mActivity.showNetErrorDialog(setCanceledOnTouchOutside);
    }


    protected abstract P createPresenter();

}
