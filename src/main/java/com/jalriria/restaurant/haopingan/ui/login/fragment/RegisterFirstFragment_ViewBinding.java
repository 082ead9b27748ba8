/*
 * Connects RegisterFirstFragment's annotated fields and click handlers to the views in its
 * inflated layout, and undoes that on unbind. The constructor looks up each id in source, assigns
 * the fragment's fields and installs debouncing click listeners that call the matching handler
 * methods. It keeps references to the clickable views so that unbind can detach their listeners.
 * unbind may be called at most once.
 */
package com.jalriria.restaurant.haopingan.ui.login.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.view.TitleView;
import com.jalriria.restaurant.haopingan.R;

public class RegisterFirstFragment_ViewBinding implements Unbinder {
  private RegisterFirstFragment target;

  private View tvCodeView;

  private View btnNextView;

  private View tvAgreeView;

  private View tvYsView;

  @UiThread
  public RegisterFirstFragment_ViewBinding(RegisterFirstFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or has the wrong type,
    // naming the field in the message.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", TitleView.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'mTvCode' and method 'codeClick'");
    target.mTvCode = Utils.castView(view, R.id.tv_code, "field 'mTvCode'", TextView.class);
    tvCodeView = view;
    // Debounced, so a rapid double tap calls codeClick once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.codeClick();
      }
    });
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mCbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'mCbAgree'", CheckBox.class);
    target.mLlAgree = Utils.findRequiredViewAsType(source, R.id.ll_agree, "field 'mLlAgree'", LinearLayout.class);
    // btn_next has no field in the fragment, so only the listener reference is kept.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'nextClick'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'agreeClick'");
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.agreeClick();
      }
    });
    // The privacy link follows the same pattern.
    view = Utils.findRequiredView(source, R.id.tv_ys, "method 'ysClick'");
    tvYsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ysClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFirstFragment target = this.target;
    // Clearing target first makes any second unbind call fail fast with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields and detaching the listeners lets the views and the fragment be
    // freed independently.
    target.mTitleView = null;
    target.mEtMobile = null;
    target.mTvCode = null;
    target.mEtCode = null;
    target.mCbAgree = null;
    target.mLlAgree = null;

    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
    tvYsView.setOnClickListener(null);
    tvYsView = null;
  }
}
