/*
 * Wires a MineFragment to its inflated layout. The constructor looks up each required view by id
 * and stores the header and order-count views straight into the fragment's fields. It also
 * attaches debounced click listeners that forward taps to the fragment's onViewClicked or
 * orderClicked methods. The clickable views are kept in this object's own fields so that unbind
 * can later detach their listeners. Construction must come first and unbind may run only once;
 * after unbind the fragment's bound fields are null and this binding no longer references the
 * fragment.
 */
package com.jalriria.restaurant.haopingan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalriria.restaurant.haopingan.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private MineFragment target;

  /**
   * Each View field below holds one clickable view found in the constructor, kept only so unbind
   * can remove its listener and drop the reference.
   */
  private View llInfoView;

  private View tvCashView;

  private View tvIntegralView;

  private View tvCouponView;

  private View tvCollectView;

  private View tvShopView;

  private View tvWinPortView;

  private View tvAdviceView;

  private View tvSettingView;

  private View tvWaitView;

  private View tvPayView;

  private View tvIngView;

  private View tvReceiveView;

  private View tvSuccessView;

  private View tvAllView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the quoted field if the id is missing from the
    // layout, or, for the typed lookups, if the view has a different class. A layout change that
    // drops one of these ids therefore breaks binding at once instead of leaving a null field.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    // mViewStatus is bound as a plain View, with no cast.
    target.mViewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'mViewStatus'");
    target.mTvNumberWait = Utils.findRequiredViewAsType(source, R.id.tv_number_wait, "field 'mTvNumberWait'", TextView.class);
    target.mTvNumberPay = Utils.findRequiredViewAsType(source, R.id.tv_number_pay, "field 'mTvNumberPay'", TextView.class);
    target.mTvNumberIng = Utils.findRequiredViewAsType(source, R.id.tv_number_ing, "field 'mTvNumberIng'", TextView.class);
    target.mTvNumberReceive = Utils.findRequiredViewAsType(source, R.id.tv_number_receive, "field 'mTvNumberReceive'", TextView.class);
    target.mTvNumberSuccess = Utils.findRequiredViewAsType(source, R.id.tv_number_success, "field 'mTvNumberSuccess'", TextView.class);
    // The info block is the only view wired to the no-argument onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_info, "method 'onViewClicked'");
    llInfoView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a fast double
    // tap runs the fragment's handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // tv_cash through tv_setting all call onViewClicked(View) with the clicked view, so the
    // fragment can tell them apart by p0's id.
    view = Utils.findRequiredView(source, R.id.tv_cash, "method 'onViewClicked'");
    tvCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_integral, "method 'onViewClicked'");
    tvIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coupon, "method 'onViewClicked'");
    tvCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "method 'onViewClicked'");
    tvCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop, "method 'onViewClicked'");
    tvShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_win_port, "method 'onViewClicked'");
    tvWinPortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_advice, "method 'onViewClicked'");
    tvAdviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onViewClicked'");
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The five order entries from tv_wait to tv_all go to orderClicked instead, again passing the
    // clicked view so one handler can branch on its id.
    view = Utils.findRequiredView(source, R.id.tv_wait, "method 'orderClicked'");
    tvWaitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'orderClicked'");
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ing, "method 'orderClicked'");
    tvIngView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_receive, "method 'orderClicked'");
    tvReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_success, "method 'orderClicked'");
    tvSuccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'orderClicked'");
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local and nulled before anything else, so a second unbind finds null
    // and throws instead of clearing twice.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Nulling these lets the fragment's old views be collected after its view is gone; the
    // fragment must not touch them until a new binding is made.
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvMobile = null;
    target.mViewStatus = null;
    target.mTvNumberWait = null;
    target.mTvNumberPay = null;
    target.mTvNumberIng = null;
    target.mTvNumberReceive = null;
    target.mTvNumberSuccess = null;

    // Each anonymous listener captures target, so leaving it on a view would keep the fragment
    // reachable from that view; every listener set in the constructor is removed here.
    llInfoView.setOnClickListener(null);
    llInfoView = null;
    tvCashView.setOnClickListener(null);
    tvCashView = null;
    tvIntegralView.setOnClickListener(null);
    tvIntegralView = null;
    tvCouponView.setOnClickListener(null);
    tvCouponView = null;
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
    tvShopView.setOnClickListener(null);
    tvShopView = null;
    tvWinPortView.setOnClickListener(null);
    tvWinPortView = null;
    tvAdviceView.setOnClickListener(null);
    tvAdviceView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    tvWaitView.setOnClickListener(null);
    tvWaitView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    tvIngView.setOnClickListener(null);
    tvIngView = null;
    tvReceiveView.setOnClickListener(null);
    tvReceiveView = null;
    tvSuccessView.setOnClickListener(null);
    tvSuccessView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
  }
}
