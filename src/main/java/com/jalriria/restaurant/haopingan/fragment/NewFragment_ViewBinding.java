/*
 * Binds NewFragment's status-bar placeholder view from the inflated layout and clears it again on
 * unbind. A missing view_status id makes construction fail, and a second unbind call throws
 * IllegalStateException because the first call nulls target.
 */
package com.jalriria.restaurant.haopingan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalriria.restaurant.haopingan.R;

public class NewFragment_ViewBinding implements Unbinder {
  private NewFragment target;

  @UiThread
  public NewFragment_ViewBinding(NewFragment target, View source) {
    this.target = target;

    target.mViewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'mViewStatus'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mViewStatus = null;
  }
}
