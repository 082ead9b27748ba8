/*
 * A base activity that fixes portrait orientation, sets the soft-input mode and an immersive
 * status bar before super.onCreate, registers itself with AppManager, then inflates and binds the
 * layout and calls initPresenter and init. It layers fragment navigation on the support
 * FragmentManager. replaceFragment sets mIsReplace, and startFragment adds to the back stack under
 * the fragment's simple class name. popBackStack reads that flag and the stack depth to decide
 * between finishing and popping. The loading overlay, wait dialog and network dialog are created
 * lazily and released in onDestroy together with the ButterKnife binding and the AppManager entry.
 */
package com.base.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.base.R;
import com.base.delegate.LoadViewHelper;
import com.base.dialog.DialogBuilder;
import com.base.dialog.WaitDialog;
import com.base.fragment.BaseFragment;
import com.base.util.AppManager;
import com.base.util.InputMethodUtil;
import com.base.util.LogUtil;
import com.base.util.ToastUtil;
import com.base.util.WeakHandler;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Activity 基类
 */

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Cached android.R.id.content view; getContentView looks it up once and onDestroy clears it.
     */
    private View mContentView;
    /**
     * Built on the first showLoading over the content view and reused afterwards.
     */
    private LoadViewHelper mLoadViewHelper;
    /**
     * Built on the first showProgressDialog as non-cancelable and reused afterwards.
     */
    private WaitDialog mWaitDialog;
    /**
     * Only set when getContentViewLayoutID returned a layout; unbound and cleared in onDestroy.
     */
    private Unbinder mBind;
    /**
     * When set, its pending callbacks and messages are removed in onDestroy.
     */
    private WeakHandler mHandler;
    /**
     * Built once by showNetErrorDialog; later calls reuse it.
     */
    private DialogBuilder mNetTipDialog;

    /**
     * Set by replaceFragment and cleared by startFragment; while true, popBackStack finishes the
     * activity instead of popping fragments.
     */
    private boolean mIsReplace;// 当前 fragment 是否通过 replace 方式加入

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Orientation, soft-input mode and status bar are all set before super.onCreate and before
        // any layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 竖屏
        initSoftInputMode();
        initImmersionBar();
        super.onCreate(savedInstanceState);
        LogUtil.d("onCreate");
        // Paired with finishActivity(this) on the same manager in onDestroy.
        AppManager.getAppManager().addActivity(this);
        // A subclass returning 0 gets no content view and no ButterKnife binding, so mBind stays
        // null.
        if (getContentViewLayoutID() != 0) {
            setContentView(getContentViewLayoutID());// 设置 layout
            mBind = ButterKnife.bind(this);
        }
        // initPresenter runs before init, so a subclass's init can use whatever the presenter hook
        // prepared.
        initPresenter();
        init();
    }

    /**
     * 沉浸式状态栏
     */
    protected void initImmersionBar() {
        // Dark status-bar icons on a white bar, with content fitted below it and keyboard handling
        // enabled.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .keyboardEnable(true)
                .init();
    }

    protected void initSoftInputMode() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);// 隐藏软键盘 adjustResize
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtil.d("onRestart");
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtil.d("onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.d("onStop");
    }

    protected void showErrorInfo(@StringRes int resId) {
        ToastUtil.showToast(resId);
    }

    /**
     *  获取 contentview
     */
    protected View getContentView() {
        // The lookup runs once; later calls return the cached view until onDestroy nulls it.
        if (mContentView == null) {
            mContentView = findViewById(android.R.id.content);
        }
        return mContentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d("onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.d("onPause");
    }

    @Override
    protected void onDestroy() {
        // Teardown hides the keyboard, then releases the network dialog, the binding, the cached
        // view, a showing wait dialog, the AppManager entry and the handler's queue.
        InputMethodUtil.hideSoftInputMethod(this);
        super.onDestroy();
        if (null != mNetTipDialog) {
            mNetTipDialog.dismiss();
            mNetTipDialog = null;
        }
        InputMethodUtil.fixInputMethodManagerLeak(this);
        LogUtil.d("onDestroy");
        if (mBind != null) {
            mBind.unbind();
            mBind = null;
        }
        mContentView = null;
        // The wait dialog is dismissed and dropped only when it is showing.
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
            mWaitDialog = null;
        }
        AppManager.getAppManager().finishActivity(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     *  替换 Fragment
     *
     * @param fragment
     * @param fragmentContentId fragment 容器 id
     */
    public void replaceFragment(Fragment fragment, @IdRes int fragmentContentId) {
        // Marks replace mode so a later popBackStack closes the activity; commitAllowingStateLoss
        // lets the commit run even after the activity state has been saved.
        mIsReplace = true;
        getSupportFragmentManager().beginTransaction()
                .replace(fragmentContentId, fragment)
                .commitAllowingStateLoss();
    }

    /**
     *  替换 Fragment，放入默认容器
     *
     * @param fragment
     */
    public void replaceFragment(Fragment fragment) {
        // -1 means there is no default container, and the call then does nothing; the default id
        // is android.R.id.content.
        int fragmentContentId = getFragmentContentId();
        if (fragmentContentId != -1) {
            replaceFragment(fragment, fragmentContentId);
        }
    }

    /**
     * 显示加载布局
     */
    public void showLoading() {
        // The cast below requires the content view to be a FrameLayout, which the LoadViewHelper
        // is built over once.
        InputMethodUtil.hideSoftInputMethod(this);
        if (null == mLoadViewHelper) {
            FrameLayout framelayoutContent = (FrameLayout) getContentView();
            mLoadViewHelper = new LoadViewHelper(framelayoutContent);
        }
        mLoadViewHelper.showLoading();
    }

    /**
     * 隐藏加载布局
     */
    public void hideLoading() {
        if (null != mLoadViewHelper) {
            mLoadViewHelper.hideLoading();
        }
    }

    /**
     * 提示错误信息
     *
     * @param error
     */
    public void showErrorInfo(String error) {
        ToastUtil.showToast(error);
    }


    /**
     *  显示等待 dialog
     */
    public void showProgressDialog() {
        // Created once and made non-cancelable, so the back key does not dismiss it; show is
        // skipped while it is already visible.
        if (null == mWaitDialog) {
            mWaitDialog = new WaitDialog(this);
            mWaitDialog.setCancelable(false);
        }
        if (mWaitDialog != null && !mWaitDialog.isShowing()) {
            mWaitDialog.show();
        }
    }

    /**
     *  隐藏等待 dialog
     */
    public void hideProgressDialog() {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
    }

    /**
     *  获取当前 fragment
     *
     * @param containerId   fragment 容器 id
     * @return  当前 fragment
     */
    public BaseFragment getCurrentFragment(@IdRes int containerId) {
        // Returns null when the container holds no fragment; a fragment found there must be a
        // BaseFragment or the cast fails.
        return (BaseFragment) getSupportFragmentManager().findFragmentById(containerId);
    }

    /**
     *  获取默认容器中的当前 fragment
     */
    public BaseFragment getCurrentFragment() {
        return (BaseFragment) getSupportFragmentManager().findFragmentById(getFragmentContentId());
    }

    /**
     *  打开 fragment 并加入回退栈
     *
     * @param fragment
     * @param containerId
     */
    public void startFragment(BaseFragment fragment, @IdRes int containerId) {
        // Leaving replace mode makes popBackStack use back-stack depth again.
        mIsReplace = false;
        BaseFragment currFragment = getCurrentFragment(containerId);
        if (null != currFragment) {
            currFragment.setUserVisibleHint(false);// 当前 fragment 变为不可见
        }
        // The simple class name is both the tag and the back-stack entry name, which
        // popBackStack(Class) and popBackStackInclusive later match.
        String name = fragment.getClass().getSimpleName();
        getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, name)
                .addToBackStack(name)
                .commitAllowingStateLoss();
        // The visibility hint is set right away, even though the commit itself runs later.
        fragment.setUserVisibleHint(true);
    }

    /**
     *  在默认容器中打开 fragment
     *
     * @param fragment
     */
    public void startFragment(BaseFragment fragment) {
        startFragment(fragment, getFragmentContentId());
    }

    /**
     *  退出当前 fragment
     */
    public void popBackStack() {
        InputMethodUtil.hideSoftInputMethod(this);
        popBackStack(getFragmentContentId());
    }

    /**
     *  清空 fragment 回退栈
     */
    public void clearBackStack() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Pops one entry at a time synchronously until the count reaches zero, so all entries are
        // cleared before the method returns.
        while (fragmentManager.getBackStackEntryCount() != 0) {
            fragmentManager.popBackStackImmediate();
        }
    }

    /**
     *  退出当前 fragment
     *
     * @param containerId   fragment 容器 id
     */
    public void popBackStack(@IdRes int containerId) {

        // In replace mode there is no back stack to walk, so the activity is closed no matter how
        // many entries exist.
        if (mIsReplace) {
            finish();
            return;
        }

        int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
        // Depth decides the case: 0 finishes, 1 asks the top fragment what follows, and more pops
        // one entry. For example, after two startFragment calls the count is 2, so one entry is
        // popped and the first fragment becomes visible again.
        if (backStackCount == 0) {
            finish();
        } else if (backStackCount == 1) {
            // 最后一个 fragment 可返回：
            // 1、另一个 fragment，通过 startFragment() 打开
            // 2、一个 Intent，结束当前页面后启动
            BaseFragment topFragment = getCurrentFragment(containerId);
            Object object = null;
            if (null != topFragment) {
                // onLastFragmentFinish may return a BaseFragment to open next, an Intent to start
                // after finishing, or null to simply finish; any other type throws an Error.
                object = topFragment.onLastFragmentFinish();
            }
            if (null != object) {
                if (object instanceof BaseFragment) {
                    BaseFragment fragment = (BaseFragment) object;
                    // Container id 0 gives nowhere to add the returned fragment, so the activity
                    // finishes instead.
                    if (containerId != 0) {
                        startFragment(fragment, containerId);
                    } else {
                        finish();
                    }
                } else if (object instanceof Intent) {
                    Intent intent = (Intent) object;
                    // The activity finishes first and then starts the returned Intent.
                    finish();
                    startActivity(intent);
                } else {
                    throw new Error("can not handle the result in onLastFragmentFinish");
                }
            } else {
                finish();
            }
        } else {
            // The immediate pop makes the revealed fragment findable by getCurrentFragment on the
            // next line.
            getSupportFragmentManager().popBackStackImmediate();
            BaseFragment currFragment = getCurrentFragment(containerId);
            if (null != currFragment) {
                currFragment.setUserVisibleHint(true);// 回到的 fragment 变为可见
            }
        }
    }

    /**
     *  返回到  class类所创建的fragment
     *
     * @param fragmentClz     class类
     */
    public void popBackStack(Class<? extends BaseFragment> fragmentClz) {
        // Pops down to the newest entry named after the class but keeps that entry; the pop is
        // queued, not immediate.
        getSupportFragmentManager().popBackStack(fragmentClz.getSimpleName(), 0);
    }

    /**
     *  返回到  class类所创建的fragment，并将其一同退出
     *
     * @param fragmentClz     class类
     */
    public void popBackStackInclusive(Class<? extends BaseFragment> fragmentClz) {
        // Like popBackStack(Class), but the matching entry is removed as well.
        getSupportFragmentManager().popBackStack(fragmentClz.getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * 显示网络错误提示
     */
    public void showNetErrorDialog(boolean setCanceledOnTouchOutside) {
        // Message and button are fixed at first build; later calls only change outside-touch
        // cancelling before showing it again.
        if (null == mNetTipDialog) {
            mNetTipDialog = DialogBuilder
                    .create(this)
                    .setDialogType(true)
                    .setMessage("请检查您的手机网络是否连接")
                    .setPositiveButton("我知道了", null, getResources().getColor(R.color.ui_blue))
                    .build();
        }
        mNetTipDialog.setCanceledOnTouchOutside(setCanceledOnTouchOutside);
        mNetTipDialog.show();
    }


    @Override
    public void onBackPressed() {
        InputMethodUtil.hideSoftInputMethod(this);
        super.onBackPressed();
    }

    /**
     * Empty hook that runs before init.
     */
    protected void initPresenter() {

    }

    /**
     * Called last in onCreate, after the layout is set and bound.
     */
    protected abstract void init();

    /**
     * 获取 fragment 容器
     */
    public ViewGroup getFragmentContainer() {
        ViewGroup container;
        int fragmentContentId = getFragmentContentId();
        // With -1 there is no dedicated container, so the content view is returned.
        if (fragmentContentId != -1) {
            container = findViewById(fragmentContentId);
        } else {
            container = (ViewGroup) getContentView();
        }
        return container;
    }

    /**
     * 页面布局 ID，非 0 时设置布局并绑定 butterknife
     *
     * @return Layout ID
     */
    @LayoutRes
    protected abstract int getContentViewLayoutID();

    /**
     * fragment 容器 ID
     *
     * @return fragment ID
     */
    @IdRes
    protected int getFragmentContentId() {
        // Default container is the activity's content frame; returning -1 disables
        // replaceFragment(Fragment) and makes getFragmentContainer fall back to the content view.
        return android.R.id.content;
    }
}
