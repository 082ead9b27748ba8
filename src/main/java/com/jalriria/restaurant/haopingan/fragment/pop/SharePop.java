/*
 * Shows a share sheet built from pop_share, with two share entries and a cancel entry. All three
 * clicks go to one handler, which dismisses the popup and passes the tapped View to the listener
 * given at construction. The caller therefore tells the actions apart by view id. The sheet slides
 * up from the bottom to show and slides back down to dismiss.
 */
package com.jalriria.restaurant.haopingan.fragment.pop;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.jalriria.restaurant.haopingan.R;

import razerdp.basepopup.BasePopupWindow;

public class SharePop extends BasePopupWindow implements View.OnClickListener {
    private OnShareClickListener mClickListener;

    public SharePop(Context context, OnShareClickListener onShareClickListener) {
        super(context);
        this.mClickListener = onShareClickListener;

        findViewById(R.id.tv_share_wx_circle).setOnClickListener(this);
        findViewById(R.id.tv_share_wx_friend).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_share);
    }

    @Override
    public void onClick(View v) {
        // With no listener, every click is ignored, cancel included, and the popup stays open.
        // With a listener, the popup is dismissed before the callback runs.
        if (mClickListener != null) {
            dismiss();
            mClickListener.OnShareClick(v);
        }
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Y moves from 1.0 to 0.0 of the parent height over 500 ms, so the sheet rises from just
        // below the parent's bottom edge into place.
        TranslateAnimation tAnim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        tAnim.setDuration(500);
        return tAnim;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Reverses the show animation: y goes from 0.0 to 1.0 of the parent height, so the sheet
        // slides back off the bottom in 500 ms.
        TranslateAnimation tAnim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f);
        tAnim.setDuration(500);
        return tAnim;
    }

    public interface OnShareClickListener {
        void OnShareClick(View v);
    }

}
