/*
 * ButterKnife binding for AddShopActivity. The constructor looks up each required view by id under
 * the source view, assigns it to the activity's fields, and attaches debouncing click listeners
 * that call cityClick, deliveryClick and submitClick. unbind reverses this by clearing the fields
 * and listeners. It can succeed only once, because a second call finds target null and throws
 * IllegalStateException.
 */
package com.jalriria.restaurant.haopingan.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.view.TitleView;
import com.jalriria.restaurant.haopingan.R;

public class AddShopActivity_ViewBinding implements Unbinder {
  private AddShopActivity target;

  private View tvCityView;
  private View tvDeliveryView;
  private View btnSubmitView;

  @UiThread
  public AddShopActivity_ViewBinding(AddShopActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddShopActivity_ViewBinding(final AddShopActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.mEtShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'mEtShopName'", EditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
    // A view with both a field and a click handler is looked up once and then cast. It is kept in
    // tvCityView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'mTvCity' and method 'cityClick'");
    target.mTvCity = Utils.castView(view, R.id.tv_city, "field 'mTvCity'", TextView.class);
    tvCityView = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after one it has handled, so a
    // quick double tap runs cityClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cityClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delivery, "field 'mTvDelivery' and method 'deliveryClick'");
    target.mTvDelivery = Utils.castView(view, R.id.tv_delivery, "field 'mTvDelivery'", TextView.class);
    tvDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deliveryClick();
      }
    });
    target.mEtCityDetail = Utils.findRequiredViewAsType(source, R.id.et_city_detail, "field 'mEtCityDetail'", EditText.class);
    target.mSwDef = Utils.findRequiredViewAsType(source, R.id.sw_def, "field 'mSwDef'", Switch.class);
    target.mLlDef = Utils.findRequiredViewAsType(source, R.id.ll_def, "field 'mLlDef'", LinearLayout.class);
    target.mLlDelivery = Utils.findRequiredViewAsType(source, R.id.ll_delivery, "field 'mLlDelivery'", LinearLayout.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", TitleView.class);
    // The submit button has no field on the activity. Only its listener is bound, and the view is
    // kept so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submitClick'");
    btnSubmitView = view;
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
    AddShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.mEtShopName = null;
    target.mEtName = null;
    target.mEtMobile = null;
    target.mTvCity = null;
    target.mTvDelivery = null;
    target.mEtCityDetail = null;
    target.mSwDef = null;
    target.mLlDef = null;
    target.mLlDelivery = null;
    target.mTitleView = null;

    // Listeners are detached so the views no longer call back into the activity after unbinding.
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    tvDeliveryView.setOnClickListener(null);
    tvDeliveryView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
