/*
 * Finds the fourteen view fields of WinPortActivity in a root view, and attaches click listeners
 * to six views. Those listeners call the city, type, nature, floor, status and submit handlers.
 * unbind clears the fields and removes the listeners.
 */
package com.jalriria.restaurant.haopingan.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalriria.restaurant.haopingan.R;

public class WinPortActivity_ViewBinding implements Unbinder {
  private WinPortActivity target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View cityView;

  private View typeView;

  private View natureView;

  private View floorView;

  private View statusView;

  private View submitView;

  @UiThread
  public WinPortActivity_ViewBinding(WinPortActivity target) {
    // The window's decor view is the root, so every id in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WinPortActivity_ViewBinding(final WinPortActivity target, View source) {
    this.target = target;

    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mEtPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'mEtPrice'", EditText.class);
    target.mEtArea = Utils.findRequiredViewAsType(source, R.id.et_area, "field 'mEtArea'", EditText.class);
    // tv_city is both a field and a click target, so it is looked up once, cast for the field, and
    // given a listener.
    View view = Utils.findRequiredView(source, R.id.tv_city, "field 'mTvCity' and method 'cityClick'");
    target.mTvCity = Utils.castView(view, R.id.tv_city, "field 'mTvCity'", TextView.class);
    cityView = view;
    // DebouncingOnClickListener ignores a second click that comes before clicking is enabled again
    // on the main thread, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cityClick();
      }
    });
    target.mEtDetail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'mEtDetail'", EditText.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvNature = Utils.findRequiredViewAsType(source, R.id.tv_nature, "field 'mTvNature'", TextView.class);
    target.mTvFloor = Utils.findRequiredViewAsType(source, R.id.tv_floor, "field 'mTvFloor'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mEtFace = Utils.findRequiredViewAsType(source, R.id.et_face, "field 'mEtFace'", EditText.class);
    target.mEtStorey = Utils.findRequiredViewAsType(source, R.id.et_storey, "field 'mEtStorey'", EditText.class);
    target.mEtDepth = Utils.findRequiredViewAsType(source, R.id.et_depth, "field 'mEtDepth'", EditText.class);
    target.mEtIndustry = Utils.findRequiredViewAsType(source, R.id.et_industry, "field 'mEtIndustry'", EditText.class);
    // The picker rows have no fields; they are looked up only to attach their click handlers.
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'typeClick'");
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nature, "method 'natureClick'");
    natureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.natureClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_floor, "method 'floorClick'");
    floorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.floorClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_status, "method 'statusClick'");
    statusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.statusClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submitClick'");
    submitView = view;
    // A double tap on submit is debounced too, which keeps one tap from starting two uploads.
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
    WinPortActivity target = this.target;
    // Unbinding is one-shot: a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer points at the views.
    target.mEtName = null;
    target.mEtContent = null;
    target.mEtPrice = null;
    target.mEtArea = null;
    target.mTvCity = null;
    target.mEtDetail = null;
    target.mTvType = null;
    target.mTvNature = null;
    target.mTvFloor = null;
    target.mTvStatus = null;
    target.mEtFace = null;
    target.mEtStorey = null;
    target.mEtDepth = null;
    target.mEtIndustry = null;

    // Each listener is removed before its view reference is dropped, so the views stop calling
    // into the activity.
    cityView.setOnClickListener(null);
    cityView = null;
    typeView.setOnClickListener(null);
    typeView = null;
    natureView.setOnClickListener(null);
    natureView = null;
    floorView.setOnClickListener(null);
    floorView = null;
    statusView.setOnClickListener(null);
    statusView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
