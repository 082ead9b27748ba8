/*
 * Shows the user's profile and a count badge for each order state, and routes each menu and order
 * tap to a native or web page. init registers for EventBus and asks MinePresenter for user info,
 * and the presenter answers through initMineInfo and initOrderNumber. Counts are refetched on
 * every resume while logged in. User info is refetched after message 50 or after a RESULT_OK
 * return from the profile screen. A RESULT_OK return from settings posts message 0.
 */
package com.jalriria.restaurant.haopingan.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.bean.MessageEvent;
import com.base.fragment.BaseLoadFragment;
import com.base.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jalriria.restaurant.haopingan.R;
import com.jalriria.restaurant.haopingan.fragment.bean.MineInfoBean;
import com.jalriria.restaurant.haopingan.fragment.bean.MineOrderNumberBean;
import com.jalriria.restaurant.haopingan.fragment.contract.MineContract;
import com.jalriria.restaurant.haopingan.fragment.presenter.MinePresenter;
import com.jalriria.restaurant.haopingan.ui.mine.activity.CouponActivity;
import com.jalriria.restaurant.haopingan.ui.mine.activity.MineInfoActivity;
import com.jalriria.restaurant.haopingan.ui.mine.activity.SettingActivity;
import com.jalriria.restaurant.haopingan.util.GlideUtils;
import com.jalriria.restaurant.haopingan.webview.WebInfoActivity;
import com.jalriria.restaurant.haopingan.webview.WebViewUrl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe:我的
 */
public class MineFragment extends BaseLoadFragment<MinePresenter> implements MineContract.View {

    /**
     * The two request codes are distinct, so onActivityResult can tell the settings screen (2)
     * from the profile screen (1).
     */
    private static final int REQUEST_CODE_SETTING = 2;
    private static final int REQUEST_CODE = 1;
    @BindView(R.id.view_status)
    View mViewStatus;
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    @BindView(R.id.tv_number_wait)
    TextView mTvNumberWait;
    @BindView(R.id.tv_number_ing)
    TextView mTvNumberIng;
    @BindView(R.id.tv_number_receive)
    TextView mTvNumberReceive;
    @BindView(R.id.tv_number_success)
    TextView mTvNumberSuccess;
    @BindView(R.id.tv_number_pay)
    TextView mTvNumberPay;
    /**
     * Null until the first user-info answer arrives; onViewClicked() passes it to the profile
     * screen.
     */
    private MineInfoBean mMineInfoBean;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void init() {
        ImmersionBar.setStatusBarView(mActivity, mViewStatus);
        // Paired with the unregister in onDestroyView, where an isRegistered check avoids
        // unregistering twice.
        EventBus.getDefault().register(this);
        mPresenter.getUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts are fetched on each resume only while logged in; when logged out the badges keep
        // their last values.
        if (SPUtils.isLogin()) {
            mPresenter.getMineOrderNumber();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Only message 50 is handled, by refetching user info, and every other code falls through
        // to default.
        switch (event.getMessage()) {
            case 50:
                mPresenter.getUserInfo();
                break;
            default:
                break;
        }
    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @Override
    public void initMineInfo(MineInfoBean bean) {
        mMineInfoBean = bean;

        GlideUtils.loadCircleImage(bean.userPhoto, mIvHead);
        mTvName.setText(bean.userNickName);
        mTvMobile.setText(bean.userPhone);
    }

    // 更新订单数量
    @Override
    public void initOrderNumber(MineOrderNumberBean bean) {
        // Each count is capped at 99 for display and its badge is hidden at zero or below; for
        // example, 150 shows "99", 7 shows "7" and 0 hides the badge.
        mTvNumberWait.setText(String.valueOf(bean.obligationCount > 99 ? 99 : bean.obligationCount));
        mTvNumberWait.setVisibility(bean.obligationCount > 0 ? View.VISIBLE : View.GONE);
        mTvNumberIng.setText(String.valueOf(bean.deliveryCount > 99 ? 99 : bean.deliveryCount));
        mTvNumberIng.setVisibility(bean.deliveryCount > 0 ? View.VISIBLE : View.GONE);
        mTvNumberReceive.setText(String.valueOf(bean.receiveCount > 99 ? 99 : bean.receiveCount));
        mTvNumberReceive.setVisibility(bean.receiveCount > 0 ? View.VISIBLE : View.GONE);
        mTvNumberSuccess.setText(String.valueOf(bean.finishedCount > 99 ? 99 : bean.finishedCount));
        mTvNumberSuccess.setVisibility(bean.finishedCount > 0 ? View.VISIBLE : View.GONE);
        mTvNumberPay.setText(String.valueOf(bean.payedOrderCount > 99 ? 99 : bean.payedOrderCount));
        mTvNumberPay.setVisibility(bean.payedOrderCount > 0 ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.ll_info)
    void onViewClicked() {
        // Does nothing until user info has arrived, so the profile screen always receives a
        // non-null bean.
        if (mMineInfoBean == null) return;

        Intent intent = new Intent(mActivity, MineInfoActivity.class);
        intent.putExtra("bean", mMineInfoBean);
        // Started for a result so that a RESULT_OK return refetches user info.
        startActivityForResult(intent, REQUEST_CODE);
    }

    @OnClick({R.id.tv_win_port, R.id.tv_shop, R.id.tv_collect, R.id.tv_coupon, R.id.tv_cash, R.id.tv_integral, R.id.tv_advice, R.id.tv_setting})
    public void onViewClicked(View view) {
        // tv_coupon and tv_setting open native activities, and every other id here opens a
        // WebInfoActivity page.
        switch (view.getId()) {
            case R.id.tv_win_port:
                WebInfoActivity.startActivity(mActivity, WebViewUrl.SHOP_DATA);
                break;
            case R.id.tv_shop:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                WebInfoActivity.startActivity(mActivity, WebViewUrl.ADDRESS_LIST, bundle);
                break;
            case R.id.tv_collect:
                WebInfoActivity.startActivity(mActivity, WebViewUrl.MY_FAVORITE);
                break;
            case R.id.tv_coupon:
                startActivity(new Intent(mActivity, CouponActivity.class));
                break;
            case R.id.tv_cash:
                WebInfoActivity.startActivity(mActivity, WebViewUrl.DEPOSIT_MANAGEMENT);
                break;
            case R.id.tv_integral:
                WebInfoActivity.startActivity(mActivity, WebViewUrl.INTEGRAL_MANAGEMENT);
                break;
            case R.id.tv_advice:
                WebInfoActivity.startActivity(mActivity, WebViewUrl.FEED_BACK);
                break;
            case R.id.tv_setting:

                // Started for a result so that a RESULT_OK return posts message 0.
                startActivityForResult(new Intent(mActivity, SettingActivity.class), REQUEST_CODE_SETTING);

                break;
        }
    }

    @OnClick({R.id.tv_all, R.id.tv_pay, R.id.tv_wait, R.id.tv_ing, R.id.tv_receive, R.id.tv_success})
    public void orderClicked(View view) {
        // Every order tab opens the same ORDER_LIST page with its own type: tv_all -1, tv_wait 0,
        // tv_pay 1, tv_ing 2, tv_receive 3 and tv_success 4.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_all:
                bundle.putInt("type", -1);
                break;
            case R.id.tv_pay:
                bundle.putInt("type", 1);
                break;
            case R.id.tv_wait:
                bundle.putInt("type", 0);
                break;
            case R.id.tv_ing:
                bundle.putInt("type", 2);
                break;
            case R.id.tv_receive:
                bundle.putInt("type", 3);
                break;
            case R.id.tv_success:
                bundle.putInt("type", 4);
                break;
        }
        WebInfoActivity.startActivity(mActivity, WebViewUrl.ORDER_LIST, bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                mPresenter.getUserInfo();
            } else if (requestCode == REQUEST_CODE_SETTING) {
                EventBus.getDefault().post(new MessageEvent(0));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters after super, and only if init registered this fragment.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }
}
