/*
 * Base dialog for screens that load from the network. init builds a presenter through
 * createPresenter and attaches it to this dialog, and onDestroyView detaches it again.
 * ShowLoadView is met by a touch-blocking overlay: the first showLoading inflates it and adds it
 * over the window's content frame, and later calls only toggle its visibility. Network error
 * dialogs are passed to the host activity.
 */
package com.base.dialog;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.base.R;
import com.base.contract.IPresenter;
import com.base.contract.ShowLoadView;

/**
 * 使用此类，一般这个界面有网络加载...
 */
public abstract class BaseLoadDialog<P extends IPresenter> extends BaseDialog implements ShowLoadView {
    protected P mPresenter;

    @Override
    protected void init() {
        // createPresenter may return null; the dialog then runs without a presenter and attach is
        // skipped.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attach(this);
        }
    }

    protected abstract P createPresenter();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.detach();
            // Clearing the field means later mPresenter null checks, such as those that guard load
            // requests, treat the dialog as having no presenter.
            mPresenter = null;
        }
        // The overlay belonged to the old window; showLoading builds a new one.
        mLoadView = null;
    }

    private View mLoadView;

    @Override
    public void showLoading() {
        if (mLoadView == null) {
            // getDialog() must return a dialog here, so showLoading is only valid while the dialog
            // exists.
            Window window = getDialog().getWindow();
            FrameLayout content = window.findViewById(android.R.id.content);
            // Passing the content frame with attachToRoot false gives the layout's root
            // FrameLayout params without adding it yet; the application context is used for
            // inflation.
            mLoadView = LayoutInflater.from(mActivity.getApplicationContext()).inflate(R.layout.ui_empty_view, content, false);
            mLoadView.setBackground(null);
            mLoadView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            mLoadView.findViewById(R.id.loadView).setVisibility(View.VISIBLE);
            TextView error = mLoadView.findViewById(R.id.error_text);
            error.setVisibility(View.VISIBLE);
            error.setText(R.string.loading);

            // Added as the last child of the content frame, so it covers the dialog's own views.
            content.addView(mLoadView);
        } else {
            if (mLoadView.getVisibility() == View.GONE) {
                mLoadView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void hideLoading() {
        // Does nothing before the first showLoading, and nothing if the overlay is already hidden.
        if (mLoadView != null && mLoadView.getVisibility() == View.VISIBLE) {
            mLoadView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetErrorDialog(boolean setCanceledOnTouchOutside) {
        mActivity.showNetErrorDialog(setCanceledOnTouchOutside);
    }
}
