/*
 * Binds ShopCarFragment's RecyclerView and status-bar view from the inflated layout and sends taps
 * on tv_pay to payClick through a debounced listener. unbind reverses all three and may be called
 * only once.
 */
package com.jalriria.restaurant.haopingan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalriria.restaurant.haopingan.R;

public class ShopCarFragment_ViewBinding implements Unbinder {
  private ShopCarFragment target;

  private View tvPayView;

  @UiThread
  public ShopCarFragment_ViewBinding(final ShopCarFragment target, View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mViewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'mViewStatus'");
    // The pay button is kept in tvPayView only so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'payClick'");
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is nulled first, so a second unbind throws IllegalStateException.
    ShopCarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mRecycler = null;
    target.mViewStatus = null;

    // Removing the listener drops the anonymous class's reference to target, so the pay button no
    // longer keeps the fragment reachable.
    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
