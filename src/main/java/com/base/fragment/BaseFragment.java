package com.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.base.activity.BaseActivity;
import com.base.util.ToastUtil;

/**
 * Fragment 基类: inflates its layout, binds ButterKnife, then runs initLoad() and init().
 */
public abstract class BaseFragment extends Fragment {

    protected BaseActivity mActivity;
    private View mRootView;
    private Unbinder mBind;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (BaseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentViewLayoutID(), container, false);
        mBind = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initLoad();
        init();
    }

    /**
     * Runs before init(); subclasses set up what init() needs.
     */
    protected void initLoad() {
    }

    protected abstract void init();

    @LayoutRes
    protected abstract int getContentViewLayoutID();

    public <T extends View> T findViewById(@IdRes int id) {
        return mRootView.findViewById(id);
    }

    /**
     * What replaces the last fragment of the back stack: null finishes the activity, a
     * BaseFragment is opened, an Intent is started after the activity finishes.
     */
    public Object onLastFragmentFinish() {
        return null;
    }

    public void showErrorInfo(String error) {
        ToastUtil.showToast(error);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mBind != null) {
            mBind.unbind();
            mBind = null;
        }
    }
}
