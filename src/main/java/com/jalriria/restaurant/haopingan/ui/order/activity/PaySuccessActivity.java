/*
 * Shows the paid amount and offers two buttons. One opens the order detail web page for the paid
 * order when the start flag allows it, and the other only closes the screen. The order id, its
 * type and the start flag arrive as extras from the payment screens.
 */
package com.jalriria.restaurant.haopingan.ui.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.activity.BaseLoadActivity;
import com.jalriria.restaurant.haopingan.R;
import com.jalriria.restaurant.haopingan.ui.order.contract.PaySuccessContract;
import com.jalriria.restaurant.haopingan.ui.order.presenter.PaySuccessPresenter;
import com.jalriria.restaurant.haopingan.webview.WebInfoActivity;
import com.jalriria.restaurant.haopingan.webview.WebViewUrl;

public class PaySuccessActivity extends BaseLoadActivity<PaySuccessPresenter> implements PaySuccessContract.View {

    @BindView(R.id.tv_money)
    TextView mTvMoney;
    /**
     * 0 for a gas order and 1 for a shop order, as set by the payment screens; defaults to 0.
     */
    private int   mType;
    private String mOrderId;

    private boolean mIsStart;

    @Override
    protected void init() {
        Intent it = getIntent();
        mOrderId = it.getStringExtra("id");
        // Defaults to true, matching the default the payment screens use.
        mIsStart = it.getBooleanExtra("start",true);
        mType = it.getIntExtra("type", 0);
        mTvMoney.setText("¥" + it.getDoubleExtra("money", 0));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected PaySuccessPresenter createPresenter() {
        return new PaySuccessPresenter();
    }


    @OnClick({R.id.tv_see, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_see:
                // When false, the button only closes this screen and does not open the detail
                // page.
                if (mIsStart){
                    Bundle bundle = new Bundle();
                    bundle.putInt("type",mType);
                    bundle.putString("id",mOrderId);
                    WebInfoActivity.startActivity(this,WebViewUrl.ORDER_DETAILS,bundle);
                }
                // Closes this screen in both cases, so going back from the detail page does not
                // return here.
                finish();
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
