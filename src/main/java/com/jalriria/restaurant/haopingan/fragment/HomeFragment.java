/*
 * Builds the home screen as a two-column list whose header holds a notice ticker, an image banner,
 * a news marquee, three nav entries and two ad images. initData inflates the header and asks
 * HomePresenter for the home pop-up point. Each onLoad asks for notices, the ad-image point,
 * banners, hot goods and one page of news. The presenter answers through the get...Success methods
 * and initBuriedPoint, which fill the header views. The lists kept from those answers are read
 * again by the click handlers, so a click resolves to the item drawn at the same index, and
 * EventBus message 50 shows the pop-up again.
 */
package com.jalriria.restaurant.haopingan.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.base.adapter.BaseLoadAdapter;
import com.base.bean.MessageEvent;
import com.base.fragment.BaseListFragment;
import com.base.util.SPUtils;
import com.base.util.UIUtil;
import com.base.util.ViewUtil;
import com.base.view.TitleView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.jalriria.restaurant.haopingan.R;
import com.jalriria.restaurant.haopingan.fragment.adapter.HomeAdapter;
import com.jalriria.restaurant.haopingan.fragment.bean.BuriedPointBean;
import com.jalriria.restaurant.haopingan.fragment.bean.HomeBannerListBean;
import com.jalriria.restaurant.haopingan.fragment.bean.HomeHotGoodsBean;
import com.jalriria.restaurant.haopingan.fragment.bean.HomeNewListBean;
import com.jalriria.restaurant.haopingan.fragment.bean.HomeNoticesListBean;
import com.jalriria.restaurant.haopingan.fragment.contract.HomeContract;
import com.jalriria.restaurant.haopingan.fragment.pop.NewCustomPop;
import com.jalriria.restaurant.haopingan.fragment.presenter.HomePresenter;
import com.jalriria.restaurant.haopingan.ui.login.activity.LoginActivity;
import com.jalriria.restaurant.haopingan.util.ActivityStartUtil;
import com.jalriria.restaurant.haopingan.util.GlideImageLoader;
import com.jalriria.restaurant.haopingan.util.GlideUtils;
import com.jalriria.restaurant.haopingan.util.UiValue;
import com.jalriria.restaurant.haopingan.view.MarqueeTextView;
import com.jalriria.restaurant.haopingan.view.MarqueeTextViewClickListener;
import com.jalriria.restaurant.haopingan.view.RoundCornerImageView;
import com.jalriria.restaurant.haopingan.webview.WebInfoActivity;
import com.jalriria.restaurant.haopingan.webview.WebViewUrl;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseListFragment<HomePresenter> implements HomeContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener, OnBannerListener {

    /**
     * Request code for the web page opened from tv_nav1 or tv_more; onActivityResult checks it
     * before posting message 2.
     */
    private static final int REQUEST_CODE = 1;
    @BindView(R.id.view_status)
    View mViewStatus;
    @BindView(R.id.titleView)
    TitleView mTitleView;
    /**
     * Set by getAdapter, with this fragment registered as its item click listener.
     */
    private HomeAdapter mAdapter;
    private TextView mTvNotice;
    private Banner mBanner;
    private MarqueeTextView mMtvNews;
    private RoundCornerImageView mIvHomeBg1;
    private RoundCornerImageView mIvHomeBg2;
    /**
     * Banner beans in the same order as the image URLs handed to mBanner, so OnBannerClick can
     * index this list by position.
     */
    private List<HomeBannerListBean> mBannerList;
    /**
     * Created on the first home pop-up answer and reused for every later one.
     */
    private NewCustomPop mNewCustomPop;
    private List<HomeNoticesListBean> mNoticesList;
    /**
     * Last ad-image answer; index 0 backs mIvHomeBg1 and index 1 backs mIvHomeBg2 when they are
     * clicked.
     */
    private List<BuriedPointBean> mBuriedPointList;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData() {
        // Paired with the unregister in onDestroy, so onGetMessage receives events from here until
        // the fragment is destroyed.
        EventBus.getDefault().register(this);
        ImmersionBar.setStatusBarView(mActivity, mViewStatus);
        // initHeadView calls mAdapter.setHeaderAndEmpty, so getAdapter must already have created
        // the adapter when this runs.
        initHeadView();
        initLoadData();
        // This first pop-up request passes false for isShowLoad, while the request made from
        // onGetMessage passes true.
        mPresenter.getBuriedPoint(UiValue.PARAM_POINT_HOME_POP, false);
    }

    /**
     * Delivered on the main thread; message 50 is the only code acted on here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageEvent event) {
        if (event.getMessage() == 50) {
            // 弹出新客户弹框
            mPresenter.getBuriedPoint(UiValue.PARAM_POINT_HOME_POP, true);
        }
    }

    @Override
    public BaseLoadAdapter getAdapter() {
        mAdapter = new HomeAdapter();
        mAdapter.setOnItemClickListener(this);
        return mAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(mActivity, 2);
    }

    @Override
    protected void onLoad(int page) {
        // Every load, later pages included, refetches notices, ad images, banners and hot goods;
        // only the news request receives the page number.
        mPresenter.getNotices();
        mPresenter.getBuriedPoint(UiValue.PARAM_POINT_HOME_IMG, false);
        mPresenter.getBannerList();
        mPresenter.getHotGoods();
        mPresenter.getNewList(page);
    }


    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    private void initHeadView() {
        // Keeps the header visible even when the list shows its empty state.
        mAdapter.setHeaderAndEmpty(true);
        // Inflated against the RecyclerView for layout params but not attached here (false);
        // setHeaderView at the end adds it to the adapter.
        View headView = mActivity.getLayoutInflater().inflate(R.layout.view_home_head, getRecyclerView(), false);
        mTvNotice = headView.findViewById(R.id.tv_notice);
        // A TextView's marquee scrolls only while the view is selected or focused, so this lets a
        // long notice scroll when the layout uses marquee ellipsizing.
        mTvNotice.setSelected(true);
        mBanner = headView.findViewById(R.id.banner);
        ViewUtil.setBannerHeight(mActivity, mBanner);
        headView.findViewById(R.id.tv_nav1).setOnClickListener(this);
        headView.findViewById(R.id.tv_nav2).setOnClickListener(this);
        headView.findViewById(R.id.tv_nav3).setOnClickListener(this);
        mBanner.setOnBannerListener(this);
        mMtvNews = headView.findViewById(R.id.mtv_news);
        mIvHomeBg1 = headView.findViewById(R.id.iv_home_bg1);
        mIvHomeBg2 = headView.findViewById(R.id.iv_home_bg2);
        mIvHomeBg1.setOnClickListener(this);
        mIvHomeBg2.setOnClickListener(this);
        ViewUtil.setViewHeight(mActivity, mIvHomeBg1);
        ViewUtil.setViewHeight(mActivity, mIvHomeBg2);
        headView.findViewById(R.id.tv_more).setOnClickListener(this);
        mAdapter.setHeaderView(headView);
    }

    @Override
    public void getNoticesSuccess(List<HomeNoticesListBean> list) {
        mNoticesList = list;
        // A null answer still clears mNoticesList but leaves the old ticker text in place.
        if (mNoticesList == null) return;
        String str = "";
        // Titles are joined with no separator; for example, "Sale" and "Open" become "SaleOpen".
        for (int i = 0; i < mNoticesList.size(); i++) {
            str += mNoticesList.get(i).noticeTitle;
        }
        mTvNotice.setText(str);
    }

    @Override
    public void getBannerSuccess(List<HomeBannerListBean> list) {
        mBannerList = list;
        List<String> bannerStrList = new ArrayList<>();
        // Only the picture URLs go to the banner, while the beans stay in mBannerList for click
        // lookup.
        for (HomeBannerListBean bean : mBannerList) {
            bannerStrList.add(bean.bannerPic);
        }
        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setImages(bannerStrList);
        mBanner.setBannerAnimation(Transformer.BackgroundToForeground);
        mBanner.setDelayTime(5000);
        mBanner.setIndicatorGravity(BannerConfig.CENTER);
        mBanner.start();
    }

    @Override
    public void getNewsSuccess(List<HomeNewListBean> list) {
        // A tap on any news item posts message 1 whatever pos is, and the subscribers of that
        // message decide what happens next.
        mMtvNews.setTextArraysAndClickListener(list, new MarqueeTextViewClickListener() {
            @Override
            public void onClick(View v, int pos) {
                EventBus.getDefault().post(new MessageEvent(1));
            }
        });
    }

    /**
     * 客户弹框
     *
     * @param pointName restaurantindex-进入主页弹框；restaurantimage-主页广告图
     */
    @Override
    public void initBuriedPoint(String pointName, List<BuriedPointBean> buriedPointList) {
        // A null or empty answer changes nothing, so an earlier pop-up or ad image stays as it
        // was.
        if (!UIUtil.isListNotEmpty(buriedPointList)) return;
        switch (pointName) {
            case UiValue.PARAM_POINT_HOME_POP:
                // Only the first bean feeds the pop-up.
                BuriedPointBean buriedPointBean = buriedPointList.get(0);
                if (buriedPointBean == null) return;

                // The window is built once with outside-tap dismissal turned off, then refilled
                // and shown again on each later answer.
                if (mNewCustomPop == null) {
                    mNewCustomPop = new NewCustomPop(mActivity);
                    mNewCustomPop.setOutSideDismiss(false);
                }
                mNewCustomPop.setNewData(buriedPointBean);
                mNewCustomPop.showPopupWindow();
                break;
            case UiValue.PARAM_POINT_HOME_IMG:
                // Kept whole so that onClick can open the bean behind each image.
                mBuriedPointList = buriedPointList;
                if (buriedPointList.size() > 0) {
                    GlideUtils.loadImage(buriedPointList.get(0).adPic, mIvHomeBg1);
                }
                // With a single bean only mIvHomeBg1 is loaded, and mIvHomeBg2 keeps whatever it
                // showed before.
                if (buriedPointList.size() > 1) {
                    GlideUtils.loadImage(buriedPointList.get(1).adPic, mIvHomeBg2);
                }
                break;
        }
    }

    /**
     * Banner autoplay runs only between onStart and onStop, so it pauses while the fragment is
     * stopped.
     */
    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        mBanner.stopAutoPlay();
    }

    @Override
    public void onDestroyView() {
        // The marquee releases its resources before super tears down the view.
        mMtvNews.releaseResources();
        super.onDestroyView();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_home_bg1:
                // Ignores clicks made before any ad-image answer; index 0 matches the image loaded
                // into mIvHomeBg1.
                if (!UIUtil.isListNotEmpty(mBuriedPointList)) return;
                if (mBuriedPointList.size() > 0) {
                    ActivityStartUtil.start(mBuriedPointList.get(0), mActivity);
                }
                break;
            case R.id.iv_home_bg2:
                if (!UIUtil.isListNotEmpty(mBuriedPointList)) return;
                // With a one-bean list this image has no target, so the click does nothing.
                if (mBuriedPointList.size() > 1) {
                    ActivityStartUtil.start(mBuriedPointList.get(1), mActivity);
                }
                break;
            case R.id.tv_nav1:
            case R.id.tv_more:
                // A logged-out user is sent to LoginActivity instead, and the page does not open.
                if (!SPUtils.isLogin()) {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                    return;
                }

                // Opened with REQUEST_CODE so that a RESULT_OK return posts message 2 in
                // onActivityResult.
                WebInfoActivity.startFragment(this, WebViewUrl.ON_LINE_GAS, REQUEST_CODE);
                break;
            case R.id.tv_nav2:
                if (!SPUtils.isLogin()) {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                    return;
                }

                WebInfoActivity.startFragment(this, WebViewUrl.GAS_EQUIPMENT);
                break;
            case R.id.tv_nav3:
                // Unlike the other nav entries, this one opens without a login check.
                WebInfoActivity.startFragment(this, WebViewUrl.SHOP_INDEX);
                break;
        }
    }

    @Override
    public void OnBannerClick(int position) {
        // position indexes mBannerList in the order the images were set; a bean with no bannerUrl
        // is ignored.
        HomeBannerListBean bean = mBannerList.get(position);
        if (bean == null || TextUtils.isEmpty(bean.bannerUrl)) return;
        WebInfoActivity.startFragment(this, bean.bannerUrl);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Login is checked before the item is read, so a logged-out tap never touches the adapter
        // data.
        if (!SPUtils.isLogin()) {
            startActivity(new Intent(mActivity, LoginActivity.class));
            return;
        }

        // The cast expects each list item to be a HomeHotGoodsBean; its id goes into the bundle
        // under "id".
        HomeHotGoodsBean item = (HomeHotGoodsBean) adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString("id", item.id);
        WebInfoActivity.startActivity(mActivity, WebViewUrl.GOODS_DETAILS, bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the code and RESULT_OK must match, so a page closed any other way posts nothing.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            EventBus.getDefault().post(new MessageEvent(2));
        }
    }

    @Override
    public void onDestroy() {
        // The isRegistered check means unregister runs only if initData registered this fragment.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
