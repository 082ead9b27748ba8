/*
 * Hosts one web page inside the shared web activity base, choosing the page from the "url" intent
 * extra and the optional "bean" bundle that the static start methods put there. getUrl turns that
 * extra into the address to load, and initData hands the web view and title bar to a
 * WebViewHelper, which registers the page's JavaScript bridge. Permission results, activity
 * results and popup data come back through this class to the helper or to a reusable popup.
 */
package com.jalriria.restaurant.haopingan.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.base.util.UIUtil;
import com.jalriria.restaurant.haopingan.fragment.bean.BuriedPointBean;
import com.jalriria.restaurant.haopingan.fragment.pop.NewCustomPop;
import com.jalriria.restaurant.haopingan.util.UiValue;
import com.jalriria.restaurant.haopingan.webview.base.BaseWebActivity;
import com.jalriria.restaurant.haopingan.webview.base.BaseWebContract;
import com.jalriria.restaurant.haopingan.webview.base.BaseWebPresenter;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class WebInfoActivity extends BaseWebActivity<BaseWebPresenter> implements BaseWebContract.View, EasyPermissions.PermissionCallbacks {
    private String mUrl;

    private WebViewHelper mHelper;
    private NewCustomPop mNewCustomPop;

    /**
     * For ORDER_LIST and GOODS_DETAILS the "bean" bundle must be present, since its values are
     * read without a null check. For example, ORDER_LIST with type 2 loads ORDER_LIST +
     * "?selected=2" (type defaults to 0), and GOODS_DETAILS with id "7" loads GOODS_DETAILS +
     * "?goodsId=7"; any other address loads unchanged.
     */
    @Override
    public String getUrl() {
        mUrl = getIntent().getStringExtra("url");

        if (mUrl.equals(WebViewUrl.ORDER_LIST)) {
            //订单列表
            int type = getIntent().getBundleExtra("bean").getInt("type", 0);
            return mUrl + "?selected=" + type;
        } else if (mUrl.equals(WebViewUrl.GOODS_DETAILS)) {
            //商品详情
            String goodsId = getIntent().getBundleExtra("bean").getString("id");
            return mUrl + "?goodsId=" + goodsId;
        }

        return mUrl;
    }

    /**
     * mHelper is created only here, so the permission and activity-result callbacks below depend
     * on this having run first.
     */
    @Override
    public void initData() {
        mHelper = new WebViewHelper(this, getWebView(), getTitleView());
    }

    @Override
    protected BaseWebPresenter createPresenter() {
        return new BaseWebPresenter();
    }

    /**
     * The JavaScript bridge reaches this through the helper's getBuriedPoint method.
     */
    protected void getBuriedPoint() {
        mPresenter.getBuriedPoint(UiValue.PARAM_POINT_RECEIVE_POP, true);
    }

    /**
     * Only the first entry is shown, and an empty list or a null first entry shows nothing. The
     * popup is built once, with outside taps unable to close it, then refilled and shown again on
     * each later call.
     */
    @Override
    public void initBuriedPoint(String tag, List<BuriedPointBean> list) {
        if (!UIUtil.isListNotEmpty(list)) {
            return;
        }
        BuriedPointBean item = list.get(0);
        if (item == null) {
            return;
        }

        if (mNewCustomPop == null) {
            mNewCustomPop = new NewCustomPop(this);
            mNewCustomPop.setOutSideDismiss(false);
        }
        mNewCustomPop.setNewData(item);
        mNewCustomPop.showPopupWindow();
    }

    /**
     * EasyPermissions routes here from onRequestPermissionsResult below. The helper dials the
     * number saved by the last callPhone bridge call; requestCode is not checked.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        mHelper.callMobile();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        showErrorInfo("请允许拨打电话权限");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Every overload ends in startActivityForResult, and a request code of -1 is negative, so no
     * result comes back; this is how the overloads without a code act as a plain start.
     */
    public static void startActivity(Activity activity, String url) {
        startActivity(activity, url, null, -1);
    }

    public static void startActivity(Activity activity, String url, int requestCode) {
        startActivity(activity, url, null, requestCode);
    }

    public static void startActivity(Activity activity, String url, Bundle bundle) {
        startActivity(activity, url, bundle, -1);
    }

    public static void startActivity(Activity activity, String url, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, WebInfoActivity.class);
        intent.putExtra("url", url);
        if (bundle != null) {
            intent.putExtra("bean", bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startFragment(Fragment fragment, String url) {
        startFragment(fragment, url, null, -1);
    }

    public static void startFragment(Fragment fragment, String url, int requestCode) {
        startFragment(fragment, url, null, requestCode);
    }

    public static void startFragment(Fragment fragment, String url, Bundle bundle, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), WebInfoActivity.class);
        intent.putExtra("url", url);
        if (bundle != null) {
            intent.putExtra("bean", bundle);
        }
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Lets the helper reload the page when a screen it opened with its own request code returns
     * RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mHelper.onActivityResult(requestCode, resultCode, data);
    }
}
