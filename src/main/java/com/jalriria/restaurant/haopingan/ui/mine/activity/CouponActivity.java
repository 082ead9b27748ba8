/*
 * Shows coupons in three tabs, each backed by its own CouponFragment, and a title-bar right button
 * opens ReceiveCouponActivity. mTitleList and mStatusList are parallel lists: position i pairs a
 * tab title with the status code passed to that tab's fragment.
 */
package com.jalriria.restaurant.haopingan.ui.mine.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.base.activity.BaseActivity;
import com.base.view.TitleView;
import com.jalriria.restaurant.haopingan.R;
import com.jalriria.restaurant.haopingan.ui.mine.fragment.CouponFragment;
import com.jalriria.restaurant.haopingan.util.MyPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券
 */

public class CouponActivity extends BaseActivity implements View.OnClickListener {
  @BindView(R.id.tabLayout)
  TabLayout mTabLayout;
  @BindView(R.id.viewPager)
  ViewPager mViewPager;
  @BindView(R.id.titleView)
  TitleView mTitleView;

  private List<String> mTitleList;
  private List<Integer> mStatusList;
  private List<Fragment> mFragmentList;

  @Override
  protected int getContentViewLayoutID() {
    return R.layout.activity_coupon;
  }

  @Override
  protected void init() {
    mTitleView.setRightClickListener(this);

    mTitleList = new ArrayList<>();
    mTitleList.add("未使用");
    mTitleList.add("已失效");
    mTitleList.add("已使用");

    mStatusList = new ArrayList<>();
    // Each status pairs with the title at the same index: 0 with 未使用, 3 with 已失效 and 2 with 已使用.
    // Reordering one list without the other mislabels the tabs.
    mStatusList.add(0);
    mStatusList.add(3);
    mStatusList.add(2);

    mFragmentList = new ArrayList<>();
    for (int i = 0; i < mStatusList.size(); i++) {
      mFragmentList.add(CouponFragment.newInstance(mStatusList.get(i)));
    }

    mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitleList));
    // The limit equals the page count, 3, so all three fragments are kept while swiping between
    // tabs.
    mViewPager.setOffscreenPageLimit(mFragmentList.size());//预加载

    mTabLayout.setupWithViewPager(mViewPager);//将TabLayout和ViewPager关联起来。
  }

  @Override
  public void onClick(View view) {
    // This is the only click listener registered here, attached to the title's right side, so any
    // call opens the receive-coupon screen.
    startActivity(new Intent(this, ReceiveCouponActivity.class));
  }
}
