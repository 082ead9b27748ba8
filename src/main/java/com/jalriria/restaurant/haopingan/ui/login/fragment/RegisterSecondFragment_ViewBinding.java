/*
 * Connects RegisterSecondFragment's title, login button and two password fields to views in its
 * layout, with a debounced click listener on the button that calls loginClick. unbind clears those
 * fields, detaches the listener, and throws if called twice.
 */
package com.jalriria.restaurant.haopingan.ui.login.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.view.TitleView;
import com.jalriria.restaurant.haopingan.R;

public class RegisterSecondFragment_ViewBinding implements Unbinder {
  private RegisterSecondFragment target;

  private View btnLoginView;

  @UiThread
  public RegisterSecondFragment_ViewBinding(RegisterSecondFragment target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", TitleView.class);
    // One lookup serves both the mBtnLogin field and the click handler; the raw view is kept so
    // unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'loginClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginClick();
      }
    });
    // A missing or wrongly typed view throws here, naming the field.
    target.mEtPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'mEtPsd'", EditText.class);
    target.mEtPsdAgain = Utils.findRequiredViewAsType(source, R.id.et_psd_again, "field 'mEtPsdAgain'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterSecondFragment target = this.target;
    // target is nulled right after this check, so a repeat call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mBtnLogin = null;
    target.mEtPsd = null;
    target.mEtPsdAgain = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
