/*
 * Binds PaySuccessActivity's money text and routes clicks on the see and back views to
 * onViewClicked, which tells them apart by view id. The two clicked views are held only so that
 * unbind can detach their listeners, and unbind clears the target so that it can run only once.
 */
package com.jalriria.restaurant.haopingan.ui.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalriria.restaurant.haopingan.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  private View seeView;
  private View backView;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // Uses the decor view as the lookup root, so the content layout must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    // Throws if tv_money is missing or is not a TextView, so a layout mismatch shows up at bind
    // time.
    target.mTvMoney = Utils.findRequiredViewAsType(source, com.jalriria.restaurant.haopingan.R.id.tv_money, "field 'mTvMoney'", TextView.class);
    view = Utils.findRequiredView(source, com.jalriria.restaurant.haopingan.R.id.tv_see, "method 'onViewClicked'");
    seeView = view;
    // Debounced so a double tap does not open the detail page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.jalriria.restaurant.haopingan.R.id.tv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    // Unbinding twice fails here, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMoney = null;

    // Removes the listeners so the views stop holding the activity through them.
    seeView.setOnClickListener(null);
    seeView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
