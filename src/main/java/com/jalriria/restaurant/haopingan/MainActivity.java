/*
 * Hosts the app's four bottom tabs (home, news, shopping cart and mine) as fragments that are
 * swapped in one container, and the cart and mine tabs need a login. Taps on the RadioGroup and
 * MessageEvent codes from EventBus both end in setChooseFragment. It sets the status-bar font
 * colour and then hands off to setIndexSelected, which hides the current fragment and shows the
 * chosen one; mCurrentIndex is the state they share. When the user is not logged in, setBtnCheck
 * moves the check back and LoginActivity opens instead. The back key must be pressed twice within
 * two seconds to quit, and XGPushManager is told about resume and pause.
 */
package com.jalriria.restaurant.haopingan;

import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.base.activity.BaseActivity;
import com.base.bean.MessageEvent;
import com.base.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.bugly.beta.Beta;
import com.jalriria.restaurant.haopingan.fragment.HomeFragment;
import com.jalriria.restaurant.haopingan.fragment.MineFragment;
import com.jalriria.restaurant.haopingan.fragment.NewFragment;
import com.jalriria.restaurant.haopingan.fragment.ShopCarFragment;
import com.jalriria.restaurant.haopingan.ui.login.activity.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    @Override protected int getContentViewLayoutID() {
        return R.layout.activity_main;
    }

    /**
     * Left empty: the status bar is set up in init and again on each tab change instead.
     */
    @Override protected void initImmersionBar() {
    }

    @BindView(R.id.rb_home) RadioButton mRbHome;
    @BindView(R.id.rb_new) RadioButton mRbNew;
    @BindView(R.id.rb_shop_car) RadioButton mRbShopCar;
    @BindView(R.id.rg_bottom_menu) RadioGroup mRgBottomMenu;

    /**
     * Index into mFragments of the fragment now shown; its default of 0 matches the home fragment
     * added in init.
     */
    private int mCurrentIndex;
    /**
     * The order fixes the tab indexes used everywhere: 0 home, 1 news, 2 cart, 3 mine.
     */
    private Fragment[] mFragments;

    @Override protected void init() {
        ImmersionBar.with(this).statusBarDarkFont(true).keyboardEnable(true).init();
        // Asks Bugly's Beta module for an upgrade check when the screen starts.
        Beta.checkUpgrade(false, false);
        // Registered here and unregistered in onDestroy, so Event receives MessageEvent posts only
        // while this activity is alive.
        EventBus.getDefault().register(this);

        mFragments = new Fragment[] { new HomeFragment(), new NewFragment(),
            new ShopCarFragment(), new MineFragment() };

        // Only the home fragment is added now; each other fragment is added the first time
        // setIndexSelected selects it.
        getSupportFragmentManager().beginTransaction()
            .add(R.id.main_content, mFragments[0])
            .commit();

        mRgBottomMenu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_home: // 首页
                        setChooseFragment(0);
                        break;
                    case R.id.rb_new: // 新闻
                        setChooseFragment(1);
                        break;
                    case R.id.rb_shop_car: // 购物车
                        // Without a login the cart is not shown: setBtnCheck moves the check back
                        // to the tab in use and the login screen opens instead.
                        if (!SPUtils.isLogin()) {
                            setBtnCheck();
                            startActivity(new Intent(MainActivity.this, LoginActivity.class));
                            return;
                        }
                        setChooseFragment(2);
                        break;
                    case R.id.rb_mine: // 我的
                        if (!SPUtils.isLogin()) {
                            setBtnCheck();
                            startActivity(new Intent(MainActivity.this, LoginActivity.class));
                            return;
                        }
                        setChooseFragment(3);
                        break;
                }
            }
        });
    }

    // 根据Tag设置状态栏样式
    private void setChooseFragment(int index) {
        // Tab 3 (mine) gets a light status-bar font and tabs 0 to 2 a dark one; any other index
        // skips the bar but still reaches setIndexSelected.
        switch (index) {
            case 0:
            case 1:
            case 2:
                ImmersionBar.with(this).statusBarDarkFont(true).keyboardEnable(true).init();
                break;
            case 3:
                ImmersionBar.with(this).statusBarDarkFont(false).keyboardEnable(true).init();
                break;
        }
        setIndexSelected(index);
    }

    // 切换Fragment
    private void setIndexSelected(int index) {
        // Reselecting the visible tab stops here, so the listener calls set off again by
        // setChecked do no second switch.
        if (mCurrentIndex == index) {
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        //隐藏
        fragmentTransaction.hide(mFragments[mCurrentIndex]);
        // A fragment is added on its first selection and only shown after that, so each keeps its
        // state between switches. Example: going from 0 to 2 the first time hides home and adds
        // the cart; going back from 2 to 0 hides the cart and shows home.
        if (!mFragments[index].isAdded()) {
            fragmentTransaction.add(R.id.main_content, mFragments[index]).show(mFragments[index]);
        } else {
            fragmentTransaction.show(mFragments[index]);
        }
        fragmentTransaction.commit();
        mCurrentIndex = index;
    }

    /**
     * 返回按钮后，判断是否需要将底部的按钮的状态改掉
     */
    private void setBtnCheck() {
        // Only home and news are restored; when mCurrentIndex is 2 or 3 the checked button is left
        // as it is.
        if (mCurrentIndex == 0) {
            mRbHome.setChecked(true);
        } else if (mCurrentIndex == 1) {
            mRbNew.setChecked(true);
        }
    }

    // region EventBus回传处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Message codes follow the tab indexes, and unknown codes are ignored. The cart and mine
        // codes go through the same login check as tab taps.
        switch (event.getMessage()) {
            case 0: // 跳转到首页
                setChooseFragment(0);
                // Checking the button fires the group listener, which calls setChooseFragment
                // again; setIndexSelected then returns early because the index already matches.
                mRbHome.setChecked(true);
                break;
            case 1: // 跳转到新闻
                setChooseFragment(1);
                mRbNew.setChecked(true);
                break;
            case 2: // 跳转到购物车
                if (!SPUtils.isLogin()) {
                    setBtnCheck();
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                setChooseFragment(2);
                mRbShopCar.setChecked(true);
                break;
            case 3: // 跳转到我的
                if (!SPUtils.isLogin()) {
                    setBtnCheck();
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                setChooseFragment(3);
                // The mine button has no bound field, so the group is checked by its id instead.
                mRgBottomMenu.check(R.id.rb_mine);
                break;
        }
    }
    // endregion

    //region 逻辑处理
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of zero means a held-down key does not count as the second press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private long mExitTime;

    public void exit() {
        // mExitTime starts at 0, so the first press always shows the hint. Example: a press at
        // 10,000 ms and another at 11,500 ms gives 1,500, which is not over 2,000, so the app
        // quits; a second press at 12,500 ms would show the hint again.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            showErrorInfo("再按一次退出程序");
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Guarded so that unregister runs only when init got as far as registering.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }
    //endregion

    // region 信鸽注册
    private void initXGPush() {
        // Registers the device with XG push and only logs the outcome: the device token on
        // success, or the error code and message on failure.
        XGPushManager.registerPush(this, new XGIOperateCallback() {
            @Override public void onSuccess(Object data, int flag) {
                Log.d("TPush", "注册成功，设备token为：" + data);
            }

            @Override public void onFail(Object data, int errCode, String msg) {
                Log.d("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
            }
        });
    }
    // endregion

    // region 信鸽发通知
    @Override public void onResume() {
        super.onResume();
        // A non-null result means the activity was opened by a click on a push notification; all
        // shown notifications are then cleared.
        XGPushClickedResult click = XGPushManager.onActivityStarted(this);
        if (click != null) {
            XGPushManager.cancelAllNotifaction(this);
        }
    }

    @Override public void onPause() {
        super.onPause();
        // Pairs with the onActivityStarted call in onResume.
        XGPushManager.onActivityStoped(this);
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so getIntent in the onResume that follows returns the newest
        // intent and not the launch intent.
        setIntent(intent);
    }
    // endregion
}
