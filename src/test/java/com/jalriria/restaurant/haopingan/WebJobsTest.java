/*
 * Drives WebInfoActivity from the page's side of its JavaScript bridge and checks what the
 * activity does in reply. open() starts the activity with a "url" extra and an optional "bean"
 * Bundle, and stores the activity and its DWebView in fields. call() and next() read those fields,
 * so open must run first, and each bridge call acts on the page opened last. call() invokes a
 * method through the "_dsbridge" interface that Robolectric's ShadowWebView records and returns
 * the script evaluated in answer. The tests then assert on the loaded url, that script, toasts,
 * popups, started intents and activity results.
 */
package com.jalriria.restaurant.haopingan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.base.adapter.BaseLoadAdapter;
import com.base.util.SPUtils;
import com.jalriria.restaurant.haopingan.fragment.bean.ShopCarGoodChildListBean;
import com.jalriria.restaurant.haopingan.ui.mine.bean.MineCouponBean;
import com.jalriria.restaurant.haopingan.ui.mine.bean.ShopListBean;
import com.jalriria.restaurant.haopingan.ui.order.activity.ConfirmOrderActivity;
import com.jalriria.restaurant.haopingan.webview.WebInfoActivity;
import com.jalriria.restaurant.haopingan.webview.WebViewUrl;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import wendu.dsbridge.DWebView;

/**
 * The web pages and their bridge (J23–J25): the test acts as the page through the bridge's entry.
 */
public class WebJobsTest extends AppTest {

    private WebInfoActivity mActivity;
    private DWebView mWebView;

    /**
     * Robolectric's setup() takes the activity through create, start and resume before the web
     * view is read. The "bean" extra is added only for a non-null bundle. Each call replaces
     * mActivity and mWebView, so a later open leaves the earlier activity untouched and unchecked.
     */
    private WebInfoActivity open(String url, Bundle bundle) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebInfoActivity.class).putExtra("url", url);
        if (bundle != null) {
            intent.putExtra("bean", bundle);
        }
        mActivity = Robolectric.buildActivity(WebInfoActivity.class, intent).setup().get();
        mWebView = mActivity.getWebView();
        return mActivity;
    }

    /**
     * Only Integer values are stored with putInt; every other value is cast to String, so passing,
     * for example, a Double throws ClassCastException.
     */
    private static Bundle bundle(String key, Object value) {
        Bundle bundle = new Bundle();
        if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else {
            bundle.putString(key, (String) value);
        }
        return bundle;
    }

    /** The page calls a bridge method; returns the script that answered it. */
    private String call(String method, Object data) throws Exception {
        // The argument string mirrors what the page sends: the "data" key is always present,
        // holding JSON null when data is null, and "_dscbstub" names the callback ("cb") that
        // receives the answer.
        ShadowWebView shadow = shadowOf(mWebView);
        // The last script before the call is kept so that an unchanged script afterwards reads as
        // "no answer" rather than as the previous call's answer.
        String before = shadow.getLastEvaluatedJavascript();
        String ret = ((DWebView.Bridge) shadow.getJavascriptInterface("_dsbridge")).call(method,
                new JSONObject().put("data", data == null ? JSONObject.NULL : data).put("_dscbstub", "cb").toString());
        // Code 0 means the bridge found and ran the method. Putting the raw return in the message
        // shows the failing method's reply when it isn't 0.
        assertTrue(method + ": " + ret, ret.contains("\"code\":0"));
        waitFor("answer", () -> true);
        String answer = shadow.getLastEvaluatedJavascript();
        // Returns null when no new script was evaluated. Callers that immediately call contains()
        // on the result then fail with NullPointerException rather than with an assertion message.
        return answer == null || answer.equals(before) ? null : answer;
    }

    private Intent next() {
        return started(mActivity);
    }

    @Test
    public void j23PagesLoadTheirUrlWithTheirBridge() throws Exception {
        // The order-list page turns the "type" int into a "selected" query parameter (3 gives
        // "?selected=3") and answers getStatusType with the same number.
        open(WebViewUrl.ORDER_LIST, bundle("type", 3));
        assertEquals(WebViewUrl.ORDER_LIST + "?selected=3", shadowOf(mWebView).getLastLoadedUrl());
        assertTrue(call("getStatusType", null).contains("{\"data\":3}"));

        // The goods page puts the string "id" into a "goodsId" query parameter and also answers
        // getGoodsId with it.
        open(WebViewUrl.GOODS_DETAILS, bundle("id", "s2"));
        assertEquals(WebViewUrl.GOODS_DETAILS + "?goodsId=s2", shadowOf(mWebView).getLastLoadedUrl());
        assertTrue(call("getGoodsId", null).contains("\"s2\""));

        // Unlike the two pages above, the news page loads its url unchanged; the page gets the id
        // "a3" only through the getNewsId bridge method.
        open(WebViewUrl.NEWS_DETAILS, bundle("id", "a3"));
        assertEquals(WebViewUrl.NEWS_DETAILS, shadowOf(mWebView).getLastLoadedUrl());
        assertTrue(call("getNewsId", null).contains("\"a3\""));

        open(WebViewUrl.SHOP_INDEX, null);
        // The bridge is called directly here because call() asserts code 0. The shop index page
        // does not expose getNewsId, so the bridge answers code -1.
        String refused = ((DWebView.Bridge) shadowOf(mWebView).getJavascriptInterface("_dsbridge"))
                .call("getNewsId", "{\"data\":null,\"_dscbstub\":\"cb\"}");
        assertTrue(refused.contains("\"code\":-1"));
    }

    @Test
    public void j24CommonBridgeCalls() throws Exception {
        login();
        open(WebViewUrl.FEED_BACK, null);
        // The token answer must contain the token that SPUtils holds after login().
        assertTrue(call("getToken", null).contains(SPUtils.getToken()));
        call("showErrorMsg", "页面出错");
        assertEquals("页面出错", toast());

        // The old token is read before the refresh. The answer must then drop it and carry the
        // token SPUtils holds afterwards, which proves the stored token was replaced.
        String old = SPUtils.getToken();
        String fresh = call("getRefreshToken", null);
        assertFalse(fresh.contains(old));
        assertTrue(fresh.contains(SPUtils.getToken()));

        call("startLogin", null);
        // Because startLogin uses a for-result start, it is read from the next started-for-result
        // intent rather than through next().
        assertEquals(".ui.login.activity.LoginActivity", shadowOf(mActivity).getNextStartedActivityForResult().intent.getComponent().getShortClassName());

        // The first call has no CALL_PHONE permission. The denial is delivered by hand with
        // request code 123, and the activity must answer it with the "请允许拨打电话权限" toast.
        call("callPhone", "4008001234");
        String[] permission = {Manifest.permission.CALL_PHONE};
        mActivity.onRequestPermissionsResult(123, permission, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请允许拨打电话权限", toast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Once the permission is granted, the same call must start ACTION_DIAL with a "tel:" uri
        // built from the number, here "tel:4008001234".
        call("callPhone", "4008001234");
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());

        // The share data is passed as a JSON object, and an empty "shareImg" is accepted. The
        // share popup must be showing before its WeChat-moments entry is clicked.
        call("share", new JSONObject().put("shareUrl", "http://127.0.0.1/s").put("shareTitle", "t")
                .put("shareDesc", "d").put("shareImg", ""));
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        click(share.getContentView().findViewById(R.id.tv_share_wx_circle));
        waitForToast("未安装微信");

        call("getBuriedPoint", null);
        // getBuriedPoint shows a second popup. The wait polls until the latest popup is no longer
        // the share popup, and that new popup must contain an image view (iv_img).
        waitFor("receivegoods popup", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != share);
        PopupWindow ad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(ad.isShowing());
        assertTrue(ad.getContentView().findViewById(R.id.iv_img) != null);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void j25PageBridgeCalls() throws Exception {
        login();
        // Events is created before the page opens, so it records the event with code 20 that
        // refreshShopCar must post.
        Events events = new Events();
        open(WebViewUrl.ON_LINE_GAS, null);
        call("refreshShopCar", null);
        assertTrue(events.got.contains(20));
        // buyNow must start the next screen with a Serializable list of ShopCarGoodChildListBean
        // under "bean"; its first item keeps the count 6. At price 45.5 that is 6 × 45.5 = 273.
        call("buyNow", new JSONObject().put("goodId", "s2").put("goodName", "s2").put("goodCount", 6)
                .put("goodPrice", 45.5).put("goodPhoto", "").put("goodDeposit", 0).put("goodType", 1).put("goodsDiscount", 0.9));
        Intent buy = next();
        List<ShopCarGoodChildListBean> goods = (List<ShopCarGoodChildListBean>) buy.getSerializableExtra("bean");
        assertEquals(6, goods.get(0).goodCount);
        // 273 of discounted goods leave the whole-shop coupon (non-discounted goods from 250) unusable.
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, buy).setup().get();
        RecyclerView coupons = confirm.findViewById(R.id.recycler_coupon_bottom);
        waitFor("coupons", () -> coupons.getAdapter() != null && !((BaseLoadAdapter<?>) coupons.getAdapter()).getData().isEmpty());
        // The coupon with id "2" must be in the list; findFirst().get() throws
        // NoSuchElementException otherwise.
        MineCouponBean whole = ((BaseLoadAdapter<MineCouponBean>) coupons.getAdapter()).getData().stream()
                .filter(coupon -> coupon.couponId.equals("2")).findFirst().get();
        assertEquals("非打折商品总价不满足", whole.notUseReason);
        // On the goods page, startShopCar must finish the activity with RESULT_OK.
        call("startShopCar", null);
        assertTrue(mActivity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(mActivity).getResultCode());

        open(WebViewUrl.FEED_BACK, null);
        // On the feedback page, finishActivity both shows "提交成功" and finishes.
        call("finishActivity", null);
        assertEquals("提交成功", toast());
        assertTrue(mActivity.isFinishing());

        open(WebViewUrl.SHOP_DATA, null);
        // editShop passes the page's string as the "id" extra of a for-result start.
        call("editShop", "w1");
        Intent edit = shadowOf(mActivity).getNextStartedActivityForResult().intent;
        assertEquals("w1", edit.getStringExtra("id"));
        // The title bar's right image starts WinPortActivity for a result. An OK result must
        // reload the web view exactly once; the count is 1 because this web view is new with this
        // open().
        click(mActivity.getTitleView().getRightImageView());
        Intent add = shadowOf(mActivity).getNextStartedActivityForResult().intent;
        assertEquals(".ui.mine.activity.WinPortActivity", add.getComponent().getShortClassName());
        shadowOf(mActivity).receiveResult(add, Activity.RESULT_OK, null);
        assertEquals(1, shadowOf(mWebView).getReloadInvocations());

        open(WebViewUrl.ADDRESS_LIST, bundle("type", 0));
        // With type 0 the address page answers startType with {"data":0}.
        assertTrue(call("startType", null).contains("{\"data\":0}"));
        // getShopDetail must set a result intent carrying a ShopListBean built from the JSON
        // (resId "r1") and finish the activity.
        call("getShopDetail", new JSONObject().put("resId", "r1").put("resName", "老王饭店").put("resConsignee", "王老板")
                .put("consigneePhone", PHONE).put("resAddress", "东直门"));
        assertEquals("r1", ((ShopListBean) shadowOf(mActivity).getResultIntent().getSerializableExtra("bean")).resId);
        assertTrue(mActivity.isFinishing());

        open(WebViewUrl.INTEGRAL_MANAGEMENT, null);
        // exchangeNow must start a screen with the goods id as "id" and the integral, 500.0, as
        // the double extra "code".
        call("exchangeNow", new JSONObject().put("gasGoodId", "g1").put("gasGoodName", "液化石油气 15kg").put("gasGoodNum", 1)
                .put("gasGoodDeposit", 100.0).put("gasGoodPic", "").put("gasGoodIntegral", 500.0));
        Intent exchange = next();
        assertEquals("g1", exchange.getStringExtra("id"));
        assertEquals(500.0, exchange.getDoubleExtra("code", 0), 0);

        open(WebViewUrl.ORDER_LIST, bundle("type", -1));
        // Type -1 answers getStatusType with null rather than -1, unlike type 3 above.
        assertTrue(call("getStatusType", null).contains("{\"data\":null}"));
        // Paying from the order list with a gas order id must pass that id as "id" and set "start"
        // to true.
        call("goPay", new JSONObject().put("gasOrderId", "G1").put("shopOrderId", "").put("isOrderListPay", true).put("money", 220.0));
        Intent pay = next();
        assertEquals("G1", pay.getStringExtra("id"));
        assertTrue(pay.getBooleanExtra("start", false));

        open(WebViewUrl.ORDER_DETAILS, bundle("id", "S1"));
        String order = call("getOrderId", null);
        assertTrue(order, order.contains("S1"));
        call("goPay", new JSONObject().put("gasOrderId", "").put("shopOrderId", "S1").put("money", 299.0));
        // The default of true means this check passes only if "start" is present and false for a
        // shop order paid from the order details page.
        assertFalse(next().getBooleanExtra("start", true));

        open(WebViewUrl.DEPOSIT_MANAGEMENT, null);
        call("goPay", new JSONObject().put("gasOrderId", "G1").put("shopOrderId", "").put("money", 100.0));
        // On the deposit page, goPay must pass the amount through as the double extra "money",
        // here 100.0.
        assertEquals(100.0, next().getDoubleExtra("money", 0), 0);
    }
}
