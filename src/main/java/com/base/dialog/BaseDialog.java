/*
 * The host must be a BaseActivity, because onAttach casts the context to one. onCreateView
 * inflates the subclass layout and keeps its root, and onViewCreated then calls init(), so init()
 * can look up views through findViewById.
 */
package com.base.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.activity.BaseActivity;
import com.base.util.ToastUtil;

/**
 * DialogFragment 基类: inflates its layout and runs init() once the view exists.
 */
public abstract class BaseDialog extends DialogFragment {

    protected BaseActivity mActivity;
    private View mRootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the dialog is attached to any other kind of
        // context.
        mActivity = (BaseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(getContentViewLayoutID(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    protected abstract void init();

    @LayoutRes
    protected abstract int getContentViewLayoutID();

    /**
     * Works only after onCreateView; before that, mRootView is null and the lookup throws
     * NullPointerException.
     */
    public <T extends View> T findViewById(@IdRes int id) {
        return mRootView.findViewById(id);
    }

    /**
     * Null or empty text shows nothing, since ToastUtil skips it.
     */
    public void showErrorInfo(String error) {
        ToastUtil.showToast(error);
    }
}
