/*
 * Connects a DSBridge DWebView to native screens. The constructor maps the launching "url" extra
 * to one JavaScript-callable object, and that object's methods read the launch bundle, start
 * activities, post events, dial, share or return a token, then complete the page's handler. Every
 * object extends BaseApi, so each page gets the common methods plus its own. State waits in fields
 * between calls: the number in mMobile until the permission result, and share content in mShare
 * until an option is tapped. Screens started with REQUEST_CODE reload the page through
 * onActivityResult when they return RESULT_OK.
 */
package com.jalriria.restaurant.haopingan.webview;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.base.api.http.HttpUrl;
import com.base.bean.BaseResponse;
import com.base.bean.MessageEvent;
import com.base.bean.UserInfoBean;
import com.base.util.FastJsonUtils;
import com.base.util.HandlerUtil;
import com.base.util.HttpParamUtil;
import com.base.util.SPUtils;
import com.base.util.ToastUtil;
import com.base.util.UIUtil;
import com.base.view.TitleView;
import com.jalriria.restaurant.haopingan.R;
import com.jalriria.restaurant.haopingan.fragment.bean.ShopCarGoodChildListBean;
import com.jalriria.restaurant.haopingan.fragment.pop.SharePop;
import com.jalriria.restaurant.haopingan.ui.login.activity.LoginActivity;
import com.jalriria.restaurant.haopingan.ui.mine.activity.WinPortActivity;
import com.jalriria.restaurant.haopingan.ui.mine.bean.ShopListBean;
import com.jalriria.restaurant.haopingan.ui.order.activity.ConfirmOrderActivity;
import com.jalriria.restaurant.haopingan.ui.order.activity.GoPayActivity;
import com.jalriria.restaurant.haopingan.ui.order.activity.RedemptionActivity;
import com.jalriria.restaurant.haopingan.util.ShareUtil;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

public class WebViewHelper {
    /**
     * Shared by every screen this helper opens for a result, so any of them returning RESULT_OK
     * triggers the reload in onActivityResult.
     */
    private final static int REQUEST_CODE = 0x01;
    /**
     * Passed to EasyPermissions for the phone request; the activity's granted callback does not
     * look at it.
     */
    private final static int RC_CALL_PHONE_PERM = 123;

    private WebInfoActivity mActivity;
    private DWebView mWebView;

    private SharePop mSharePop;
    // The latest share call's content; the popup is built once and shares whatever is here.
    private String[] mShare;

    /**
     * Number from the most recent callPhone call, kept so the granted-permission callback can dial
     * it later.
     */
    private String mMobile;
    /**
     * Launch bundle from the "bean" extra, null when the launcher passed none; the bridge methods
     * that read "id" or "type" need it to be set.
     */
    private Bundle mBundle;

    public WebViewHelper(WebInfoActivity activity, DWebView webView, TitleView titleView) {
        mActivity = activity;
        mWebView = webView;

        String url;
        int type;

        mWebView.disableJavascriptDialogBlock(true);

        Intent intent = mActivity.getIntent();
        mBundle = intent.getBundleExtra("bean");
        url = intent.getStringExtra("url");
        // The switch uses the raw "url" extra, not the address getUrl built, so ORDER_LIST and
        // GOODS_DETAILS still match although the loaded page has a query appended. Unknown
        // addresses get -1.
        switch (url) {
            case WebViewUrl.NEWS_DETAILS://资讯详情
                type = 0;
                break;
            case WebViewUrl.GAS_EQUIPMENT://煤气设备
                type = 2;
                break;
            case WebViewUrl.GOODS_DETAILS://设备详情
                type = 4;
                break;
            case WebViewUrl.ON_LINE_GAS://立即购气
                type = 1;
                break;
            case WebViewUrl.FEED_BACK://意见反馈
                type = 5;
                break;
            case WebViewUrl.MY_FAVORITE://我的收藏
                type = 3;
                break;
            case WebViewUrl.SHOP_DATA://店铺资料
                type = 6;
                break;
            case WebViewUrl.ADDRESS_LIST://地址列表
                type = 7;
                break;
            case WebViewUrl.INTEGRAL_MANAGEMENT://积分管理
                type = 8;
                break;
            case WebViewUrl.ORDER_LIST://订单列表
                type = 9;
                break;
            case WebViewUrl.ORDER_DETAILS://订单详情
                type = 10;
                break;
            case WebViewUrl.DEPOSIT_MANAGEMENT://押金管理
                type = 11;
                break;
            case WebViewUrl.SHOP_INDEX://店铺首页
                type = 12;
                break;

            default:
                type = -1;
                break;
        }
        // Exactly one bridge object is registered per page, with no namespace. For example,
        // ORDER_LIST gives type 9 and an OrderList object, whose methods sit beside the inherited
        // BaseApi ones. Types 1 to 4 share OnLineGas, and SHOP_INDEX and unknown addresses both
        // get a plain BaseApi.
        switch (type) {
            case 0://资讯详情
                mWebView.addJavascriptObject(new NewsDetails(), null);
                break;
            case 1://立即购气
            case 2://煤气设备
            case 3://我的收藏
            case 4://设备详情
                mWebView.addJavascriptObject(new OnLineGas(), null);
                break;
            case 5://意见反馈
                mWebView.addJavascriptObject(new FeedBack(), null);
                break;
            case 6://店铺资料
                mWebView.addJavascriptObject(new ShopData(), null);
                // Only the shop data page gets this right title button; it opens WinPortActivity
                // with REQUEST_CODE, so a successful save there reloads the page.
                titleView.setRightImageViewRes(R.mipmap.ic_add);
                titleView.setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mActivity, WinPortActivity.class);
                        mActivity.startActivityForResult(intent, REQUEST_CODE);
                    }
                });
                break;
            case 7://地址列表
                mWebView.addJavascriptObject(new AddressList(), null);
                break;
            case 8://积分管理
                mWebView.addJavascriptObject(new IntegralManagement(), null);
                break;
            case 9://订单列表
                mWebView.addJavascriptObject(new OrderList(), null);
                break;
            case 10://订单详情
                mWebView.addJavascriptObject(new OrderDetails(), null);
                break;
            case 11://押金管理
                mWebView.addJavascriptObject(new DepositDetails(), null);
                break;
            case 12://店铺首页
                mWebView.addJavascriptObject(new BaseApi(), null);
                break;

            default:
                mWebView.addJavascriptObject(new BaseApi(), null);
                break;
        }
    }

    public class BaseApi {
        @JavascriptInterface
        public void getToken(Object msg, CompletionHandler<String> handler) {
            // Returns the stored token as it is; getRefreshToken is the method that contacts the
            // server.
            handler.complete(SPUtils.getToken());
        }

        @JavascriptInterface
        public void showErrorMsg(Object msg, CompletionHandler<String> handler) {
            ToastUtil.showToast(msg.toString());
            handler.complete();
        }

        @JavascriptInterface
        public void getRefreshToken(Object msg, CompletionHandler<String> handler) {
            // Completes only after the network request inside getNewToken has finished.
            handler.complete(getNewToken());
        }

        @JavascriptInterface
        public void startLogin(Object msg, CompletionHandler<String> handler) {
            mActivity.startActivityForResult(new Intent(mActivity, LoginActivity.class), REQUEST_CODE);
            handler.complete();
        }

        @JavascriptInterface
        public void callPhone(Object msg, CompletionHandler<String> handler) {
            // The number is stored before the permission check because, when permission has to be
            // requested, dialing happens later in the activity's callback. The handler completes
            // at once either way, before any dial.
            mMobile = msg.toString();
            if (EasyPermissions.hasPermissions(mActivity, Manifest.permission.CALL_PHONE)) {
                callMobile();
            } else {
                EasyPermissions.requestPermissions(mActivity, mActivity.getString(R.string.call_phone_info), RC_CALL_PHONE_PERM, Manifest.permission.CALL_PHONE);
            }
            handler.complete();
        }

        @JavascriptInterface
        public void share(Object msg, CompletionHandler<String> handler) throws JSONException {
            // msg must be a JSONObject with all four keys. A missing key makes getString throw
            // JSONException, so no popup appears and the handler is not completed.
            JSONObject object = (JSONObject) msg;
            String shareUrl = object.getString("shareUrl");
            String shareTitle = object.getString("shareTitle");
            String shareDesc = object.getString("shareDesc");
            String shareImg = object.getString("shareImg");

            sharePop(shareUrl, shareTitle, shareDesc, shareImg);

            handler.complete();
        }

        @JavascriptInterface
        public void getBuriedPoint(Object msg, CompletionHandler<String> handler) throws JSONException {
            mActivity.getBuriedPoint();

            handler.complete();
        }
    }

    public class NewsDetails extends BaseApi {
        @JavascriptInterface
        public void getNewsId(Object msg, CompletionHandler<String> handler) {
            handler.complete(mBundle.getString("id"));
        }
    }

    public class OnLineGas extends BaseApi {
        @JavascriptInterface
        public void refreshShopCar(Object msg, CompletionHandler<String> handler) {
            // Posts a MessageEvent with code 20 on the default EventBus for subscribers elsewhere;
            // the page gets no value back.
            EventBus.getDefault().post(new MessageEvent(20));

            handler.complete();
        }

        @JavascriptInterface
        public void startShopCar(Object msg, CompletionHandler<String> handler) {
            // Returns RESULT_OK to whichever screen opened this one, then closes the page.
            mActivity.setResult(Activity.RESULT_OK);
            mActivity.finish();

            handler.complete();
        }

        @JavascriptInterface
        public void buyNow(Object msg, CompletionHandler<String> handler) throws JSONException {
            // Builds a one-item list from the page's JSON, and any missing key throws before a
            // screen starts. The ArrayList is Serializable, so it travels as the "bean" extra, and
            // it starts without a request code, so its result never reloads this page.
            JSONObject object = (JSONObject) msg;
            ShopCarGoodChildListBean bean = new ShopCarGoodChildListBean();
            bean.goodId = object.getString("goodId");
            bean.goodName = object.getString("goodName");
            bean.goodCount = object.getInt("goodCount");
            bean.goodPrice = object.getDouble("goodPrice");
            bean.goodPhoto = object.getString("goodPhoto");
            bean.goodDeposit = object.getDouble("goodDeposit");// 商品押金
            bean.goodType = object.getInt("goodType");// 商品类别
            bean.goodsDiscount = object.getDouble("goodsDiscount");

            List<ShopCarGoodChildListBean> list = new ArrayList<>();
            list.add(bean);

            Intent intent = new Intent(mActivity, ConfirmOrderActivity.class);
            intent.putExtra("bean", (Serializable) list);
            mActivity.startActivity(intent);

            handler.complete();
        }

        @JavascriptInterface
        public void getGoodsId(Object msg, CompletionHandler<String> handler) {
            handler.complete(mBundle.getString("id"));
        }
    }

    public class FeedBack extends BaseApi {
        @JavascriptInterface
        public void finishActivity(Object msg, CompletionHandler<String> handler) {
            // The success toast is shown on the native side when the page reports a finished
            // submission, and then the activity closes.
            ToastUtil.showToast("提交成功");
            mActivity.finish();

            handler.complete();
        }
    }

    public class ShopData extends BaseApi {
        @JavascriptInterface
        public void editShop(Object msg, CompletionHandler<String> handler) {
            Intent intent = new Intent(mActivity, WinPortActivity.class);
            // The page passes the shop id as msg; REQUEST_CODE makes a successful edit reload the
            // page.
            intent.putExtra("id", msg.toString());
            mActivity.startActivityForResult(intent, REQUEST_CODE);

            handler.complete();
        }
    }

    public class AddressList extends BaseApi {
        @JavascriptInterface
        public void startType(Object msg, CompletionHandler<Integer> handler) {
            // Defaults to 1 when the launcher's bundle has no "type".
            handler.complete(mBundle.getInt("type", 1));
        }

        @JavascriptInterface
        public void getShopDetail(Object msg, CompletionHandler<String> handler) throws JSONException {
            // Hands the chosen shop back to the caller as a ShopListBean in the "bean" extra with
            // RESULT_OK and closes, so this page acts as a picker.
            JSONObject object = (JSONObject) msg;
            ShopListBean bean = new ShopListBean();
            bean.resId = object.getString("resId");// 店铺id
            bean.resName = object.getString("resName");// 店名
            bean.resConsignee = object.getString("resConsignee");// 收货人
            bean.consigneePhone = object.getString("consigneePhone");// 收货电话
            bean.resAddress = object.getString("resAddress");// 店铺地址

            Intent intent = new Intent();
            intent.putExtra("bean", bean);
            mActivity.setResult(Activity.RESULT_OK, intent);
            mActivity.finish();

            handler.complete();
        }
    }

    public class IntegralManagement extends BaseApi {
        @JavascriptInterface
        public void exchangeNow(Object msg, CompletionHandler<String> handler) throws JSONException {
            JSONObject object = (JSONObject) msg;
            String gasGoodId = object.getString("gasGoodId");
            String gasGoodName = object.getString("gasGoodName");
            int gasGoodNum = object.getInt("gasGoodNum");
            double gasGoodDeposit = object.getDouble("gasGoodDeposit");
            String gasGoodPic = object.getString("gasGoodPic");
            double gasGoodIntegral = object.getDouble("gasGoodIntegral");

            // REQUEST_CODE lets a successful redemption reload the points page.
            RedemptionActivity.startActivity(mActivity, gasGoodId, gasGoodName, gasGoodNum, gasGoodDeposit, gasGoodPic, gasGoodIntegral, REQUEST_CODE);

            handler.complete();
        }
    }

    public class OrderList extends BaseApi {
        @JavascriptInterface
        public void getStatusType(Object msg, CompletionHandler<Integer> handler) {
            // -1 marks a missing "type"; then the handler completes with no value instead of a
            // number.
            int type = mBundle.getInt("type", -1);
            if (type == -1) {
                handler.complete();
            } else {
                handler.complete(type);
            }

        }

        @JavascriptInterface
        public void goPay(Object msg, CompletionHandler<String> handler) throws JSONException {
            JSONObject object = (JSONObject) msg;
            String gasOrderId = object.getString("gasOrderId");
            String shopOrderId = object.getString("shopOrderId");
            // Only the order list page takes isOrderListPay from the page, while OrderDetails and
            // DepositDetails always pass false.
            boolean isOrderListPay = object.getBoolean("isOrderListPay");
            double money = object.getDouble("money");
            GoPayActivity.startActivity(mActivity, gasOrderId, shopOrderId, money, isOrderListPay, REQUEST_CODE);

            handler.complete();
        }
    }

    public class OrderDetails extends BaseApi {
        @JavascriptInterface
        public void getOrderId(Object msg, CompletionHandler<String> handler) throws JSONException {
            // Example: bundle id "A1" and type 2 return the string {"orderId":"A1","orderType":2};
            // a missing type becomes 0 through getInt.
            JSONObject object = new JSONObject();
            object.put("orderId", mBundle.getString("id"));
            object.put("orderType", mBundle.getInt("type"));
            handler.complete(object.toString());
        }

        @JavascriptInterface
        public void goPay(Object msg, CompletionHandler<String> handler) throws JSONException {
            JSONObject object = (JSONObject) msg;
            String gasOrderId = object.getString("gasOrderId");
            String shopOrderId = object.getString("shopOrderId");
            double money = object.getDouble("money");
            GoPayActivity.startActivity(mActivity, gasOrderId, shopOrderId, money, false, REQUEST_CODE);

            handler.complete();
        }
    }

    public class DepositDetails extends BaseApi {
        @JavascriptInterface
        public void goPay(Object msg, CompletionHandler<String> handler) throws JSONException {
            JSONObject object = (JSONObject) msg;
            String gasOrderId = object.getString("gasOrderId");
            String shopOrderId = object.getString("shopOrderId");
            double money = object.getDouble("money");
            GoPayActivity.startActivity(mActivity, gasOrderId, shopOrderId, money, false, REQUEST_CODE);

            handler.complete();
        }
    }

    /**
     * Opens the dialer with ACTION_DIAL and a tel: URI built from the stored number; an empty or
     * null number returns without starting anything.
     */
    public void callMobile() {
        if (TextUtils.isEmpty(mMobile)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + mMobile));
        mActivity.startActivity(intent);
    }

    public void startLoginActivity() {
        Intent intent = new Intent(mActivity, LoginActivity.class);
        mActivity.startActivityForResult(intent, REQUEST_CODE);
    }

    private void sharePop(String shareUrl, String shareTitle, String shareDesc, String shareImg) {
        mShare = new String[] {shareUrl, shareTitle, shareDesc, shareImg};
        if (mSharePop == null) {
            mSharePop = new SharePop(mActivity, new SharePop.OnShareClickListener() {
                @Override
                public void OnShareClick(View view) {
                    // Cancel does nothing more. The circle option shares to the timeline and every
                    // other option to a chat, through isSceneTimeLine, and WeChat availability is
                    // checked when the posted task runs rather than when the popup opens.
                    if (view.getId() == R.id.tv_cancel) {
                        return;
                    }

                    boolean isSceneTimeLine = view.getId() == R.id.tv_share_wx_circle;
                    HandlerUtil.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!UIUtil.isWeixinAvailable(mActivity)) {
                                ToastUtil.showToast("未安装微信");
                                return;
                            }
                            ShareUtil.shareWX(mActivity, isSceneTimeLine, mShare[0], mShare[1], mShare[2], mShare[3]);
                        }
                    });
                }
            });
            mSharePop.setPopupGravity(Gravity.BOTTOM);
        }
        mSharePop.showPopupWindow();
    }

    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results with any other request code, or ones that were not RESULT_OK, leave the page as
        // it is.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            mWebView.reload();
        }
    }

    private String getNewToken() {
        // Without saved user info there is nothing to refresh with, so login opens and an empty
        // token is returned.
        UserInfoBean bean = SPUtils.getUserInfo();
        if (bean == null) {
            startLoginActivity();
            return "";
        }
        // Each parameter, including userPhone, tempToken and curTime, becomes a form field through
        // String.valueOf, so a null value is sent as the text "null".
        Map<String, Object> map = HttpParamUtil.getParamDeftMap();
        map.put("userPhone", SPUtils.getMobile());
        map.put("tempToken", bean.tempToken);
        map.put("curTime", bean.curtime);

        Log.e("OkHttpManager", "重新请求---" + HttpUrl.getBaseUrl() + "refreshtoken");
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody.Builder formBody = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            formBody.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        RequestBody body = formBody.build();

        final Request request = new Request.Builder()
                .url(HttpUrl.getBaseUrl() + "refreshtoken")
                .post(body)
                .build();

        Call call = okHttpClient.newCall(request);

        try {
            // execute() blocks the calling bridge thread until the server answers. On code "200"
            // the new user info and token are saved, and a null ret saves nothing; any other code
            // clears all saved preferences and opens login. An IOException is only printed.
            Response response = call.execute();
            BaseResponse baseResponse = FastJsonUtils.json2Bean(response.body().string(), BaseResponse.class);
            Log.e("OkHttpManager", "重新请求---" + baseResponse.code);
            if (baseResponse.code.equals("200")) {
                if (baseResponse.ret != null) {
                    UserInfoBean userInfoBean = FastJsonUtils.json2Bean(baseResponse.ret.toString(), UserInfoBean.class);
                    SPUtils.put(SPUtils.USER_INFO, userInfoBean);
                    SPUtils.saveToken(userInfoBean.token);
                }
            } else {
                SPUtils.clearAll();
                startLoginActivity();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns whatever token is stored after the steps above: the new one on success, or the
        // earlier one after an IOException.
        return SPUtils.getToken();
    }
}
