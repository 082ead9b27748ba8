/*
 * Connects RedemptionActivity's fields to views found by ID in a root view, and routes taps on
 * three views to shopClick, chooseClick and submitClick. The constructor does all the lookups, and
 * keeps the clickable views so that unbind can detach their listeners. unbind clears the fields
 * and listeners, and it may run only once per binding.
 */
package com.jalriria.restaurant.haopingan.ui.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalriria.restaurant.haopingan.R;

public class RedemptionActivity_ViewBinding implements Unbinder {
  private RedemptionActivity target;

  private View tvNoDefView;

  private View llShopInfoView;

  private View tvSubmitView;

  @UiThread
  public RedemptionActivity_ViewBinding(RedemptionActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedemptionActivity_ViewBinding(final RedemptionActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the ID is missing or the view has another type; the text names the field in that
    // error.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'mTvIntegral'", TextView.class);
    target.mTvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'mTvDeposit'", TextView.class);
    target.mTvAllIntegral = Utils.findRequiredViewAsType(source, R.id.tv_all_integral, "field 'mTvAllIntegral'", TextView.class);
    target.mTvAllDeposit = Utils.findRequiredViewAsType(source, R.id.tv_all_deposit, "field 'mTvAllDeposit'", TextView.class);
    target.mTvTotalIntegral = Utils.findRequiredViewAsType(source, R.id.tv_total_integral, "field 'mTvTotalIntegral'", TextView.class);
    target.mTvTotalDeposit = Utils.findRequiredViewAsType(source, R.id.tv_total_deposit, "field 'mTvTotalDeposit'", TextView.class);
    // Looked up once, then used both as the field and as the click target, so this view is kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.tv_no_def, "field 'mTvNoDef' and method 'shopClick'");
    target.mTvNoDef = Utils.castView(view, R.id.tv_no_def, "field 'mTvNoDef'", TextView.class);
    tvNoDefView = view;
    // The debouncing listener drops a repeated tap that comes right after the first, so one tap
    // opens a single page.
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
    // The submit view is bound only for its click; no field receives it.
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
    RedemptionActivity target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from keeping references to views after unbinding.
    target.mRecycler = null;
    target.mTvIntegral = null;
    target.mTvDeposit = null;
    target.mTvAllIntegral = null;
    target.mTvAllDeposit = null;
    target.mTvTotalIntegral = null;
    target.mTvTotalDeposit = null;
    target.mTvNoDef = null;
    target.mLlShopInfo = null;
    target.mTvShopName = null;
    target.mTvShopInfo = null;
    target.mTvShopAddress = null;

    // Removing each listener drops the anonymous class that refers back to the activity.
    tvNoDefView.setOnClickListener(null);
    tvNoDefView = null;
    llShopInfoView.setOnClickListener(null);
    llShopInfoView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
