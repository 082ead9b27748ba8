/*
 * Finds the views GoPayActivity declares and stores them in its fields. It routes clicks on the
 * two payment check boxes to cbClick and clicks on the pay button to payClick. It keeps each
 * clicked view so that unbind can detach its listener later. unbind clears everything once and may
 * not be called a second time.
 */
package com.jalriria.restaurant.haopingan.ui.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalriria.restaurant.haopingan.R;

public class GoPayActivity_ViewBinding implements Unbinder {
  private GoPayActivity target;

  private View cbWxView;
  private View cbAliView;
  private View payView;

  @UiThread
  public GoPayActivity_ViewBinding(GoPayActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoPayActivity_ViewBinding(final GoPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, com.jalriria.restaurant.haopingan.R.id.cb_wx, "field 'mCbWx' and method 'cbClick'");
    target.mCbWx = Utils.castView(view, com.jalriria.restaurant.haopingan.R.id.cb_wx, "field 'mCbWx'", CheckBox.class);
    cbWxView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not run
    // cbClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cbClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.jalriria.restaurant.haopingan.R.id.cb_ali, "field 'mCbAli' and method 'cbClick'");
    target.mCbAli = Utils.castView(view, com.jalriria.restaurant.haopingan.R.id.cb_ali, "field 'mCbAli'", CheckBox.class);
    cbAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cbClick(p0);
      }
    });
    target.mTvMoney = Utils.findRequiredViewAsType(source, com.jalriria.restaurant.haopingan.R.id.tv_money, "field 'mTvMoney'", TextView.class);
    view = Utils.findRequiredView(source, com.jalriria.restaurant.haopingan.R.id.btn_go_pay, "method 'payClick'");
    payView = view;
    // Debounced as well, so a double tap on the pay button does not send two payment requests.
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
    // Copies target to a local and nulls the field, so a repeated unbind is caught by the check
    // below.
    GoPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCbWx = null;
    target.mCbAli = null;
    target.mTvMoney = null;

    // Removing the listeners drops their references to target, so the views no longer reach the
    // activity.
    cbWxView.setOnClickListener(null);
    cbWxView = null;
    cbAliView.setOnClickListener(null);
    cbAliView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
