/*
 * Wires LoginActivity to its layout in ButterKnife's form. It looks up each bound view by id and
 * stores it in the activity's field, and it attaches click listeners that call the activity's
 * handler methods. The views with listeners are also kept here so that unbind can detach them and
 * null every field.
 */
package com.jalriria.restaurant.haopingan.ui.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalriria.restaurant.haopingan.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private LoginActivity target;

  /**
   * Views with click listeners are kept so unbind can remove each listener, including views that
   * have no field in the activity.
   */
  private View tvMobileOrCodeView;

  private View tvCodeView;

  private View btnLoginView;

  private View ivForgetPsdView;

  private View tvRegisterView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no root given, the lookups search the whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout, so a layout change fails at
    // bind time rather than later.
    target.mLlMobile = Utils.findRequiredViewAsType(source, R.id.ll_mobile, "field 'mLlMobile'", LinearLayout.class);
    target.mLlMobileCode = Utils.findRequiredViewAsType(source, R.id.ll_mobile_code, "field 'mLlMobileCode'", LinearLayout.class);
    target.mLlPsd = Utils.findRequiredViewAsType(source, R.id.ll_psd, "field 'mLlPsd'", LinearLayout.class);
    target.mLlCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'mLlCode'", LinearLayout.class);
    // Found first and cast second, because the same view is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.tv_mobile_or_code, "field 'mTvMobileOrCode' and method 'changeClick'");
    target.mTvMobileOrCode = Utils.castView(view, R.id.tv_mobile_or_code, "field 'mTvMobileOrCode'", TextView.class);
    tvMobileOrCodeView = view;
    // The debouncing listener ignores further clicks until its posted reset runs, so a fast double
    // tap calls changeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.changeClick();
      }
    });
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
    target.mEtMobileCode = Utils.findRequiredViewAsType(source, R.id.et_mobile_code, "field 'mEtMobileCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'mTvCode' and method 'codeClick'");
    target.mTvCode = Utils.castView(view, R.id.tv_code, "field 'mTvCode'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.codeClick();
      }
    });
    target.mEtPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'mEtPsd'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'loginClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.loginClick();
      }
    });
    // Only a click handler is bound here; the view is not stored in the activity.
    view = Utils.findRequiredView(source, R.id.iv_forget_psd, "method 'forgetClick'");
    ivForgetPsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.forgetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'registerClick'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.registerClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Unbinding twice throws IllegalStateException rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets its views be released.
    target.mLlMobile = null;
    target.mLlMobileCode = null;
    target.mLlPsd = null;
    target.mLlCode = null;
    target.mTvMobileOrCode = null;
    target.mEtMobile = null;
    target.mEtMobileCode = null;
    target.mTvCode = null;
    target.mEtPsd = null;
    target.mEtCode = null;
    target.mBtnLogin = null;

    // Each listener is removed before its view reference is dropped, so the views no longer call
    // back into the activity.
    tvMobileOrCodeView.setOnClickListener(null);
    tvMobileOrCodeView = null;
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    ivForgetPsdView.setOnClickListener(null);
    ivForgetPsdView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
  }
}
