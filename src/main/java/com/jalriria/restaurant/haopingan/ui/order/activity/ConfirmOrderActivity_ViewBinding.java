/*
 * Connects ConfirmOrderActivity to its layout. The constructor looks up every bound view by id,
 * stores each in the activity's field, and wires the three clickable views to shopClick,
 * chooseClick and submitClick. It keeps its own references to those three views so that unbind can
 * detach their listeners, and unbind clears every field it set. Binding must happen after the
 * layout is set, and unbind may run only once.
 */
package com.jalriria.restaurant.haopingan.ui.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalriria.restaurant.haopingan.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private ConfirmOrderActivity target;

  /**
   * Kept only so unbind can remove the listener from this view; the next two fields serve the same
   * role.
   */
  private View tvNoDefView;

  private View llShopInfoView;

  private View tvSubmitView;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerTop = Utils.findRequiredViewAsType(source, R.id.recycler_top, "field 'mRecyclerTop'", RecyclerView.class);
    target.mRecyclerBottom = Utils.findRequiredViewAsType(source, R.id.recycler_bottom, "field 'mRecyclerBottom'", RecyclerView.class);
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    target.mTvTopPrice = Utils.findRequiredViewAsType(source, R.id.tv_top_price, "field 'mTvTopPrice'", TextView.class);
    target.mTvTopDeposit = Utils.findRequiredViewAsType(source, R.id.tv_top_deposit, "field 'mTvTopDeposit'", TextView.class);
    target.mTvTopCoupon = Utils.findRequiredViewAsType(source, R.id.tv_top_coupon, "field 'mTvTopCoupon'", TextView.class);
    target.mTvTopTotal = Utils.findRequiredViewAsType(source, R.id.tv_top_total, "field 'mTvTopTotal'", TextView.class);
    target.mTvTopNumber = Utils.findRequiredViewAsType(source, R.id.tv_top_number, "field 'mTvTopNumber'", TextView.class);
    target.mTvBottomPrice = Utils.findRequiredViewAsType(source, R.id.tv_bottom_price, "field 'mTvBottomPrice'", TextView.class);
    target.mTvBottomDeposit = Utils.findRequiredViewAsType(source, R.id.tv_bottom_deposit, "field 'mTvBottomDeposit'", TextView.class);
    target.mTvBottomCoupon = Utils.findRequiredViewAsType(source, R.id.tv_bottom_coupon, "field 'mTvBottomCoupon'", TextView.class);
    target.mTvBottomNumber = Utils.findRequiredViewAsType(source, R.id.tv_bottom_number, "field 'mTvBottomNumber'", TextView.class);
    target.mTvBottomTotal = Utils.findRequiredViewAsType(source, R.id.tv_bottom_total, "field 'mTvBottomTotal'", TextView.class);
    target.mTvAllNumber = Utils.findRequiredViewAsType(source, R.id.tv_all_number, "field 'mTvAllNumber'", TextView.class);
    target.mTvAllTotal = Utils.findRequiredViewAsType(source, R.id.tv_all_total, "field 'mTvAllTotal'", TextView.class);
    // This view is both a field and a click target, so it is found once, cast for the field and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_no_def, "field 'mTvNoDef' and method 'shopClick'");
    target.mTvNoDef = Utils.castView(view, R.id.tv_no_def, "field 'mTvNoDef'", TextView.class);
    tvNoDefView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // does not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shopClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_info, "field 'mLlShopInfo' and method 'chooseClick'");
    target.mLlShopInfo = Utils.castView(view, R.id.ll_shop_info, "field 'mLlShopInfo'", LinearLayout.class);
    llShopInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseClick();
      }
    });
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
    target.mTvShopInfo = Utils.findRequiredViewAsType(source, R.id.tv_shop_info, "field 'mTvShopInfo'", TextView.class);
    target.mTvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'mTvShopAddress'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mRecyclerCouponTop = Utils.findRequiredViewAsType(source, R.id.recycler_coupon_top, "field 'mRecyclerCouponTop'", RecyclerView.class);
    target.mRecyclerCouponBottom = Utils.findRequiredViewAsType(source, R.id.recycler_coupon_bottom, "field 'mRecyclerCouponBottom'", RecyclerView.class);
    // The submit button has no field; it is looked up only to attach the listener that calls
    // submitClick.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'submitClick'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // Because target is nulled right after this check, a second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field, so the activity no longer holds the views after unbinding.
    target.mRecyclerTop = null;
    target.mRecyclerBottom = null;
    target.mLlTop = null;
    target.mLlBottom = null;
    target.mTvTopPrice = null;
    target.mTvTopDeposit = null;
    target.mTvTopCoupon = null;
    target.mTvTopTotal = null;
    target.mTvTopNumber = null;
    target.mTvBottomPrice = null;
    target.mTvBottomDeposit = null;
    target.mTvBottomCoupon = null;
    target.mTvBottomNumber = null;
    target.mTvBottomTotal = null;
    target.mTvAllNumber = null;
    target.mTvAllTotal = null;
    target.mTvNoDef = null;
    target.mLlShopInfo = null;
    target.mTvShopName = null;
    target.mTvShopInfo = null;
    target.mTvShopAddress = null;
    target.mEtContent = null;
    target.mRecyclerCouponTop = null;
    target.mRecyclerCouponBottom = null;

    // Listeners are removed before the stored views are dropped, so the views stop calling into
    // the activity.
    tvNoDefView.setOnClickListener(null);
    tvNoDefView = null;
    llShopInfoView.setOnClickListener(null);
    llShopInfoView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
