/*
 * Covers a content ViewGroup with a loading overlay inflated from ui_empty_view, showing its
 * spinner area and loading text, and toggles that overlay's visibility. If the view given to the
 * constructor is null or not a ViewGroup, mLoadView stays null and every other method does
 * nothing. Threads are handled unevenly: when DevicesUtil.checkThread() is false, showLoading
 * silently returns, while hideLoading posts this object through HandlerUtil and retries from
 * run().
 */
package com.base.delegate;

import android.os.Build;
import android.support.annotation.ColorInt;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.R;
import com.base.contract.BaseLoadView;
import com.base.util.DevicesUtil;
import com.base.util.HandlerUtil;

/**
 * 在内容布局上覆盖一层加载视图
 */
public class LoadViewHelper implements BaseLoadView, Runnable {

    private ViewGroup mContentView;
    private View mLoadView;

    public LoadViewHelper(View contentView) {

        if (contentView == null) {
            return;
        }
        if (contentView instanceof ViewGroup) {
            mContentView = (ViewGroup) contentView;
            ViewGroup.LayoutParams params;
            mLoadView = LayoutInflater.from(contentView.getContext()).inflate(R.layout.ui_empty_view, mContentView, false);
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
                // setBackground needs API 16. Clearing the layout's background lets the content
                // show through until setBackBackground sets a colour.
                mLoadView.setBackground(null);
            }
            // Returning true consumes every touch, so views under the overlay cannot be tapped
            // while it is visible.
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
            // The LayoutParams type follows the parent: FrameLayout gets FrameLayout params, and
            // RelativeLayout or any other ViewGroup gets RelativeLayout params, all match_parent
            // in both directions.
            if (contentView instanceof FrameLayout) {
                params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } else if (contentView instanceof RelativeLayout) {
                params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
            // Added as the last child, so it draws above the existing content.
            mContentView.addView(mLoadView, params);
        }
    }

    /**
     * 设置背景颜色
     */
    public void setBackBackground(@ColorInt int color) {
        if (mLoadView != null) {
            mLoadView.setBackgroundColor(color);
        }
    }

    /**
     * 设置布局参数
     *
     * @param params params
     */
    @SuppressWarnings("all")
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (mLoadView != null) {
            mLoadView.setLayoutParams(params);
        }
    }

    @Override
    public void showLoading() {

        if (!DevicesUtil.checkThread())
            return;
        if (mLoadView != null) {
            // Only a GONE overlay is made visible; an INVISIBLE one stays as it is.
            if (mLoadView.getVisibility() == View.GONE) {
                mLoadView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void hideLoading() {
        if (!DevicesUtil.checkThread()) {
            // run() calls hideLoading again, so the hide takes effect once the posted task runs on
            // a thread that passes the check.
            HandlerUtil.post(this);
            return;
        }
        if (mLoadView != null) {
            if (mLoadView.getVisibility() == View.VISIBLE) {
                mLoadView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void run() {
        hideLoading();
    }
}
