/*
 * Looks up the check boxes, the money text and the pay button in OrderPayActivity's layout, and
 * assigns them to the activity's fields. It forwards clicks on both check boxes to cbClick and
 * clicks on the pay button to payClick. The clicked views are kept in fields only so that unbind
 * can remove their listeners. A binding can be unbound once; after that it holds neither views nor
 * target.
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

public class OrderPayActivity_ViewBinding implements Unbinder {
  private OrderPayActivity target;

  private View cbWxView;
  private View cbAliView;
  private View payView;

  @UiThread
  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    // Searches from the decor view, so binding only works after the content layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
    this.target = target;

    View view;
    // A missing view fails here with an exception naming mCbWx and cbClick, rather than later as a
    // null field.
    view = Utils.findRequiredView(source, com.jalriria.restaurant.haopingan.R.id.cb_wx, "field 'mCbWx' and method 'cbClick'");
    target.mCbWx = Utils.castView(view, com.jalriria.restaurant.haopingan.R.id.cb_wx, "field 'mCbWx'", CheckBox.class);
    cbWxView = view;
    // Passes the tapped view on, so cbClick can switch on its id.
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
    // Debouncing drops rapid repeat clicks, which keeps a double tap from submitting the order
    // twice.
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
    OrderPayActivity target = this.target;
    // A second call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCbWx = null;
    target.mCbAli = null;
    target.mTvMoney = null;

    // Detaching the listeners drops their references to target, so the views no longer reach the
    // activity.
    cbWxView.setOnClickListener(null);
    cbWxView = null;
    cbAliView.setOnClickListener(null);
    cbAliView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
