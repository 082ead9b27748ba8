/*
 * Shows an ad image in a popup built from pop_pay_success_share. The caller builds the popup with
 * an Activity and passes it a BuriedPointBean through setNewData, which loads adPic into the
 * image. Tapping the image opens adUrl in WebInfoActivity and closes the popup. Until data is set,
 * or when adUrl is empty, a tap does nothing.
 */
package com.jalriria.restaurant.haopingan.ui.order.pop;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.jalriria.restaurant.haopingan.R;
import com.jalriria.restaurant.haopingan.fragment.bean.BuriedPointBean;
import com.jalriria.restaurant.haopingan.util.GlideUtils;
import com.jalriria.restaurant.haopingan.webview.WebInfoActivity;

import razerdp.basepopup.BasePopupWindow;

/**
 * 支付成功分享弹框
 */
public class PaySuccessSharePop extends BasePopupWindow implements View.OnClickListener {

    /**
     * Kept so the click handler can start WebInfoActivity from the same Activity.
     */
    private Activity mActivity;
    private ImageView mIvImg;
    private BuriedPointBean mBean;

    public PaySuccessSharePop(Activity context) {
        super(context);

        this.mActivity = context;
        // Looked up inside the layout that onCreateContentView supplies.
        mIvImg = findViewById(R.id.iv_img);
        mIvImg.setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_pay_success_share);
    }

    /**
     * The bean is dereferenced at once, so a null bean throws here instead of being stored.
     */
    public void setNewData(BuriedPointBean bean) {
        mBean = bean;
        GlideUtils.loadImage(bean.adPic, mIvImg);
    }

    @Override
    public void onClick(View v) {
        // Covers taps that come before setNewData; the popup then stays open.
        if (mBean == null) {
            return;
        }

        // An empty link leaves the popup open rather than opening a blank page.
        if (TextUtils.isEmpty(mBean.adUrl)) {
            return;
        }

        WebInfoActivity.startActivity(mActivity, mBean.adUrl);
        dismiss();
    }
}
