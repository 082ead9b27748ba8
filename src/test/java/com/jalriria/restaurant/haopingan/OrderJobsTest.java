/*
 * Drives the cart, order confirmation, payment, pay-success and points-exchange screens under
 * Robolectric against the server reached through the inherited login and post helpers, checking
 * views, toasts, started intents and server state read back with post. Helpers build the seeded
 * cart, open ConfirmOrderActivity and wait for its coupons, and submit that cart to reach
 * OrderPayActivity, whose intent carries the extras the app built. Payment answers come from
 * alipayPaid, which posts into the screen's mHandler, and from weChatPaid, which delivers a
 * response to WXPayEntryActivity; both must run after the pay button was pressed. The last test
 * calls ConfirmOrderPresenter directly with a recording view to check coupon order and reasons.
 */
package com.jalriria.restaurant.haopingan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.base.adapter.BaseLoadAdapter;
import com.base.util.SPUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.restaurant.haopingan.fragment.ShopCarFragment;
import com.jalriria.restaurant.haopingan.fragment.bean.ShopCarGoodChildListBean;
import com.jalriria.restaurant.haopingan.ui.mine.bean.MineCouponBean;
import com.jalriria.restaurant.haopingan.ui.mine.bean.ShopListBean;
import com.jalriria.restaurant.haopingan.ui.order.activity.ConfirmOrderActivity;
import com.jalriria.restaurant.haopingan.ui.order.activity.GoPayActivity;
import com.jalriria.restaurant.haopingan.ui.order.activity.OrderPayActivity;
import com.jalriria.restaurant.haopingan.ui.order.activity.PaySuccessActivity;
import com.jalriria.restaurant.haopingan.ui.order.activity.RedemptionActivity;
import com.jalriria.restaurant.haopingan.ui.order.bean.SerializableMap;
import com.jalriria.restaurant.haopingan.ui.order.contract.ConfirmOrderContract;
import com.jalriria.restaurant.haopingan.ui.order.presenter.ConfirmOrderPresenter;
import com.jalriria.restaurant.haopingan.webview.WebViewUrl;
import com.jalriria.restaurant.haopingan.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Cart, order confirmation, payment, payment success and the points exchange (J11–J16).
 */
public class OrderJobsTest extends AppTest {

    /**
     * Test code alone stands in Alipay's paid answer: it arrives the way PayTask's result does, as
     * the pay screen's message, after the real SDK has answered unpaid.
     */
    private static void alipayPaid(Activity activity) throws Exception {
        // Waits for a toast other than the missing-WeChat one, which shows the SDK's own unpaid
        // answer has arrived, so the paid message posted below is handled after it rather than
        // before.
        waitFor("alipay's own answer", () -> toast() != null && !toast().equals("未安装微信"));
        // getDeclaredField searches only the activity's own runtime class, not its superclasses,
        // so mHandler must be declared there.
        java.lang.reflect.Field field = activity.getClass().getDeclaredField("mHandler");
        field.setAccessible(true);
        android.os.Handler handler = (android.os.Handler) field.get(activity);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("memo", "");
        // Sent with what 1 and the map as obj; resultStatus 9000 with an empty memo is the answer
        // every paid case in these tests posts.
        handler.sendMessage(handler.obtainMessage(1, result));
    }

    /** Runs an Alipay payment whose answer comes after its screen is gone; returns what the worker threw. */
    private static List<Throwable> payAfterDestroy(Runnable pay) {
        // A copy-on-write list because worker threads add to it while the test thread reads it
        // afterwards.
        List<Throwable> thrown = new java.util.concurrent.CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        // The default handler receives exceptions from every thread that has no handler of its
        // own, including workers the pay call starts.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
        // Snapshot of live threads; after the call, removing these leaves the threads that began
        // during it.
        java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
        pay.run();
        java.util.Set<Thread> workers = new java.util.HashSet<>(Thread.getAllStackTraces().keySet());
        workers.removeAll(before);
        // Waits until each new thread has ended so any exception it threw is already recorded,
        // then restores the previous default handler for later tests.
        waitFor("alipay's answer", () -> workers.stream().noneMatch(Thread::isAlive));
        Thread.setDefaultUncaughtExceptionHandler(old);
        return thrown;
    }

    /**
     * One cart line; type 0 goods land in the top (gas) list of the confirmation screen and type 1
     * in the bottom (shop) list, as j12 shows.
     */
    private static ShopCarGoodChildListBean good(String id, int type, double price, double deposit, double discount, int count) {
        ShopCarGoodChildListBean bean = new ShopCarGoodChildListBean();
        bean.goodId = id;
        bean.goodName = id;
        bean.goodType = type;
        bean.goodPrice = price;
        bean.goodDeposit = deposit;
        bean.goodsDiscount = discount;
        bean.goodCount = count;
        return bean;
    }

    /** The seeded cart: 2 × g1 (gas), 1 × s1 and 3 × s2 (shop, s2 discounted). */
    private static ArrayList<ShopCarGoodChildListBean> cart() {
        // Subtotals from these values: gas 2 × (120 + 100 deposit) = 440; shop 299 + 3 × 45.5 =
        // 435.5, the 0.9 discount not lowering it; together 875.5, the figures j12 and j13 assert.
        return new ArrayList<>(Arrays.asList(good("g1", 0, 120, 100, 0, 2), good("s1", 1, 299, 0, 0, 1),
                good("s2", 1, 45.5, 0, 0.9, 3)));
    }

    private ConfirmOrderActivity confirm(List<ShopCarGoodChildListBean> goods) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class).putExtra("bean", (Serializable) goods);
        ConfirmOrderActivity activity = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        RecyclerView coupons = activity.findViewById(R.id.recycler_coupon_top);
        // Coupon loading is asynchronous; it counts as finished when the top coupon list has rows
        // or the top coupon text shows the empty message, so callers can read totals and click
        // coupons at once.
        waitFor("coupons", () -> coupons.getAdapter() != null && (((BaseLoadAdapter<?>) coupons.getAdapter()).getData().size() > 0
                || "暂无可用优惠券".equals(text(activity, R.id.tv_top_coupon))));
        return activity;
    }

    /** Submits the seeded cart with the default shop and opens the pay screen it asks for. */
    private OrderPayActivity orderPay() throws Exception {
        login();
        ConfirmOrderActivity confirm = confirm(cart());
        click(confirm.findViewById(R.id.tv_submit));
        // Reuses the intent the submit click started for a result, so the pay screen gets the same
        // bean map and money the confirmation screen built.
        Intent intent = shadowOf(confirm).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(OrderPayActivity.class, intent).setup().get();
    }

    /** One of the order counts the server answers the mine tab. */
    private int count(String key) throws Exception {
        // Reads ret.<key> of the statistics reply with the current token; fastjson's getIntValue
        // gives 0 when the key is absent.
        return JSON.parseObject(post("restaurant/statisticalStateData", SPUtils.getToken())).getJSONObject("ret").getIntValue(key);
    }

    /** WeChat reports a successful payment to the app's callback screen. */
    private static void weChatPaid() {
        PayResp resp = new PayResp();
        // errCode 0 is the WeChat SDK's success code.
        resp.errCode = 0;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=wx";
        args.bundle = bundle;
        // send only starts an activity, which Robolectric records instead of running, so the next
        // lines pick up that intent and build WXPayEntryActivity to let it handle the response.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup();
    }

    @Test
    public void j11CartChangesCountsDeletesAndPays() throws Exception {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rb_shop_car));
        ShopCarFragment cart = fragment(main, ShopCarFragment.class);
        RecyclerView list = cart.getView().findViewById(R.id.recycler);
        BaseLoadAdapter<?> adapter = (BaseLoadAdapter<?>) list.getAdapter();
        // Waits for the three seeded lines to arrive from the server.
        waitFor("cart", () -> adapter.getData().size() == 3);
        assertEquals("在线订气", ((TextView) row(list, 0).getView(R.id.tv_type_name)).getText().toString());
        assertEquals("燃气设备", ((TextView) row(list, 1).getView(R.id.tv_type_name)).getText().toString());
        // Rows 0 and 1 show their type headers, while row 2, a second shop line after row 1, hides
        // its header.
        assertEquals(View.GONE, row(list, 2).getView(R.id.ll_top).getVisibility());

        // Adding one to g1 raises 2 to 3 on screen and in the server's cart line ct1.
        click(row(list, 0).getView(R.id.iv_add));
        waitFor("count 3", () -> "3".equals(((TextView) row(list, 0).getView(R.id.tv_good_number)).getText().toString()));
        assertTrue(post("restaurant/shopcartlist", SPUtils.getToken()).contains("\"cartId\":\"ct1\",\"goodId\":\"g1\",\"goodCount\":3"));
        // s1 already has count 1, so reducing it is refused with the minimum-count toast.
        click(row(list, 1).getView(R.id.iv_reduce));
        assertEquals("商品最少数量为1", toast());

        // Deleting row 2 (s2, cart line ct3) needs the dialog's confirm button before the line
        // leaves the list and the server.
        click(row(list, 2).getView(R.id.iv_delete));
        click(texts(ShadowDialog.getLatestDialog(), "确定"));
        waitFor("deleted", () -> adapter.getData().size() == 2);
        assertFalse(post("restaurant/shopcartlist", SPUtils.getToken()).contains("ct3"));

        // Nothing is checked yet, so paying only shows the choose-goods toast.
        click(main.findViewById(R.id.tv_pay));
        assertEquals("请选择要购买的商品", toast());
        // Clicking the shop header checks that group; gas row 0 stays unchecked, so the intent
        // carries only s1 once s2 is deleted.
        click(row(list, 1).getView(R.id.tv_type_name));
        assertFalse(((ShopCarGoodChildListBean) adapter.getData().get(0)).isCheck);
        click(main.findViewById(R.id.tv_pay));
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        @SuppressWarnings("unchecked")
        List<ShopCarGoodChildListBean> chosen = (List<ShopCarGoodChildListBean>) intent.getSerializableExtra("bean");
        assertEquals("s1", chosen.get(0).goodId);
        assertEquals(1, chosen.size());

        // Changes ct2 on the server and posts MessageEvent(20), which makes the cart reload and
        // show count 4 on row 1.
        post("restaurant/updatecartgoodcount", SPUtils.getToken(), "cartId", "ct2", "goodCount", "4");
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.base.bean.MessageEvent(20));
        waitFor("reload", () -> ((ShopCarGoodChildListBean) adapter.getData().get(1)).goodCount == 4);
        // After ct2 is removed on the server, returning RESULT_OK from the confirmation screen
        // reloads the cart down to the single gas line.
        post("restaurant/removefromcart", SPUtils.getToken(), "cartId", "ct2");
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null);
        waitFor("reload after order", () -> adapter.getData().size() == 1);
    }

    @Test
    public void j12ConfirmOrderRowsTotalsCouponsAndShop() throws Exception {
        login();
        ConfirmOrderActivity activity = confirm(cart());
        // This login already has a default shop, shown without choosing one.
        assertEquals("老王饭店", text(activity, R.id.tv_shop_name));
        RecyclerView top = activity.findViewById(R.id.recycler_top);
        // The single g1 line of count 2 fills two gas rows; the item count 4 matches these two
        // plus the two shop rows, not the six units.
        assertEquals(2, top.getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recycler_bottom)).getAdapter().getItemCount());
        assertEquals("共4件", text(activity, R.id.tv_all_number));
        assertEquals("小计：¥440.0", text(activity, R.id.tv_top_total));
        assertEquals("小计：¥435.5", text(activity, R.id.tv_bottom_total));
        assertEquals("¥875.5", text(activity, R.id.tv_all_total));

        // iv_change on the first gas row drops one deposit: 440 − 100 = 340, and the total 875.5 −
        // 100 = 775.5.
        click(row(top, 0).getView(R.id.iv_change));
        assertEquals("小计：¥340.0", text(activity, R.id.tv_top_total));
        assertEquals("¥775.5", text(activity, R.id.tv_all_total));

        RecyclerView topCoupons = activity.findViewById(R.id.recycler_coupon_top);
        RecyclerView bottomCoupons = activity.findViewById(R.id.recycler_coupon_bottom);
        @SuppressWarnings("unchecked")
        List<MineCouponBean> bottom = ((BaseLoadAdapter<MineCouponBean>) bottomCoupons.getAdapter()).getData();
        // The second top coupon takes 15 off: 340 → 325; the bottom list's second entry is coupon
        // 6 with userType 3.
        click(row(topCoupons, 1).getView(R.id.iv_choose));
        assertEquals("小计：¥325.0", text(activity, R.id.tv_top_total));
        assertEquals("6", bottom.get(1).couponId);
        assertEquals(3, bottom.get(1).userType);
        // The first bottom coupon takes 25 off: 435.5 → 410.5, so the total is 325 + 410.5 =
        // 735.5.
        click(row(bottomCoupons, 0).getView(R.id.iv_choose));
        assertEquals("小计：¥410.5", text(activity, R.id.tv_bottom_total));
        assertEquals("¥735.5", text(activity, R.id.tv_all_total));
        // Finds the first bottom coupon with userType 2, the kind describe prints with a reason;
        // choosing it leaves the subtotal unchanged. The loop needs such a coupon in the list.
        int greyed = 0;
        while (bottom.get(greyed).userType != 2) {
            greyed++;
        }
        click(row(bottomCoupons, greyed).getView(R.id.iv_choose));
        assertEquals("小计：¥410.5", text(activity, R.id.tv_bottom_total));

        // Submit packs the order into a SerializableMap: shop r1, coupons 6 (gas) and 2 (shop),
        // goodsNum 6 = 2 + 1 + 3 units, and money equal to the shown total.
        click(activity.findViewById(R.id.tv_submit));
        Intent pay = shadowOf(activity).getNextStartedActivityForResult().intent;
        Map<String, Object> map = ((SerializableMap) pay.getSerializableExtra("bean")).getMap();
        assertEquals("r1", map.get("restaurantId"));
        assertEquals("6", map.get("gasCouponId"));
        assertEquals("2", map.get("shopGoodCouponId"));
        assertEquals(6, map.get("goodsNum"));
        assertEquals(735.5, pay.getDoubleExtra("money", 0), 0);

        // A newly registered user has no default shop; its user data and token from the
        // registration reply are stored the way a login keeps them.
        SPUtils.clearAll();
        String code = code("13900000002");
        String user = post("registerbyuserPhone", null, "userPhone", "13900000002", "vCode", code, "passWord", "a", "confirmWord", "a");
        SPUtils.put(SPUtils.USER_INFO, JSON.parseObject(user).getJSONObject("ret").toJavaObject(com.base.bean.UserInfoBean.class));
        SPUtils.saveToken(JSON.parseObject(user).getJSONObject("ret").getString("token"));
        ConfirmOrderActivity noShop = confirm(cart());
        // Without a shop the tv_no_def placeholder shows and submit is refused with a choose-shop
        // toast.
        assertEquals(View.VISIBLE, noShop.findViewById(R.id.tv_no_def).getVisibility());
        click(noShop.findViewById(R.id.tv_submit));
        assertEquals("请选择收货店铺", toast());
        // The placeholder opens the address-list page for a result; returning a ShopListBean in
        // the bean extra fills the shop name, after which submit opens OrderPayActivity.
        click(noShop.findViewById(R.id.tv_no_def));
        Intent address = shadowOf(noShop).getNextStartedActivityForResult().intent;
        assertEquals(WebViewUrl.ADDRESS_LIST, address.getStringExtra("url"));
        ShopListBean shop = new ShopListBean();
        shop.resId = "r9";
        shop.resName = "选中的店";
        shadowOf(noShop).receiveResult(address, Activity.RESULT_OK, new Intent().putExtra("bean", shop));
        assertEquals("选中的店", text(noShop, R.id.tv_shop_name));
        click(noShop.findViewById(R.id.tv_submit));
        assertEquals(OrderPayActivity.class.getName(), shadowOf(noShop).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void j13PayANewOrder() throws Exception {
        OrderPayActivity pay = orderPay();
        assertEquals("¥875.5", text(pay, R.id.tv_money));
        // WeChat is the default choice; with no WeChat app on the test device the click only
        // toasts.
        click(pay.findViewById(R.id.btn_go_pay));
        assertEquals("未安装微信", toast());
        // Pending-payment count before the Alipay attempt.
        int before = count("obligationCount");

        click(pay.findViewById(R.id.cb_ali));
        // Clears the WeChat toast so the wait below sees only Alipay's answer.
        ShadowToast.reset();
        click(pay.findViewById(R.id.btn_go_pay));
        // Without a paid answer the SDK replies unpaid, yet the orders already exist: the count
        // rises by 2 for this one submit, the server cart is empty, the result is OK and no
        // pay-success screen opens.
        waitFor("alipay answer", () -> toast() != null);
        assertFalse(toast().isEmpty());
        assertEquals(before + 2, count("obligationCount"));
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertTrue(post("restaurant/shopcartlist", SPUtils.getToken()).contains("\"ret\":[]"));
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertTrue(next == null || !next.getComponent().getClassName().equals(PaySuccessActivity.class.getName()));

        // A WeChat success afterwards finishes the same screen and opens the success screen with
        // the full 875.5.
        weChatPaid();
        waitFor("wechat success", pay::isFinishing);
        Intent success = started(pay);
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(875.5, success.getDoubleExtra("money", 0), 0);
    }

    @Test
    public void j13PaidAlipayOpensPaySuccess() throws Exception {
        OrderPayActivity pay = orderPay();
        click(pay.findViewById(R.id.cb_ali));
        click(pay.findViewById(R.id.btn_go_pay));
        // Must follow the pay click, since alipayPaid first waits for the SDK's own answer.
        alipayPaid(pay);
        waitFor("paid", pay::isFinishing);
        Intent success = started(pay);
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());
        // The success intent carries a new order id beginning with G and type 0.
        assertTrue(success.getStringExtra("id").startsWith("G"));
        assertEquals(0, success.getIntExtra("type", -1));

        // A second pay screen from the same intent is destroyed first; initALiPay("") then runs
        // without it, and no worker thread may throw, which prints as "[]".
        OrderPayActivity gone = Robolectric.buildActivity(OrderPayActivity.class, pay.getIntent()).setup().destroy().get();
        assertEquals("[]", payAfterDestroy(() -> gone.initALiPay("")).toString());
    }

    @Test
    public void j14PayAnExistingOrder() throws Exception {
        login();
        // An empty id with shopId S1 reaches the already-paid toast once Alipay is tried.
        Intent paid = new Intent(RuntimeEnvironment.getApplication(), GoPayActivity.class).putExtra("id", "")
                .putExtra("shopId", "S1").putExtra("money", 299.0);
        GoPayActivity done = Robolectric.buildActivity(GoPayActivity.class, paid).setup().get();
        click(done.findViewById(R.id.cb_ali));
        click(done.findViewById(R.id.btn_go_pay));
        waitForToast("订单已支付");

        // Pays existing order G1 with no shopId; start false is passed on unchanged to the success
        // screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoPayActivity.class).putExtra("id", "G1")
                .putExtra("shopId", "").putExtra("money", 220.0).putExtra("start", false);
        GoPayActivity pay = Robolectric.buildActivity(GoPayActivity.class, intent).setup().get();
        assertEquals("¥220.0", text(pay, R.id.tv_money));
        click(pay.findViewById(R.id.btn_go_pay));
        assertEquals("未安装微信", toast());
        click(pay.findViewById(R.id.cb_ali));
        ShadowToast.reset();
        click(pay.findViewById(R.id.btn_go_pay));
        alipayPaid(pay);
        waitFor("paid", pay::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        Intent success = started(pay);
        assertEquals("G1", success.getStringExtra("id"));
        assertFalse(success.getBooleanExtra("start", true));

        // Same destroyed-screen check as for OrderPayActivity: the Alipay worker must not throw
        // once the screen is gone.
        GoPayActivity gone = Robolectric.buildActivity(GoPayActivity.class, intent).setup().destroy().get();
        assertEquals("[]", payAfterDestroy(() -> gone.initALiPay("")).toString());
    }

    @Test
    public void j15PaySuccessShowsTheAmountAndTheOrder() {
        // Extras as the pay screens send them: amount, start flag, order id and type.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaySuccessActivity.class).putExtra("money", 220.0)
                .putExtra("start", true).putExtra("id", "G1").putExtra("type", 0);
        PaySuccessActivity activity = Robolectric.buildActivity(PaySuccessActivity.class, intent).setup().get();
        assertEquals("¥220.0", text(activity, R.id.tv_money));
        // With start true, tv_see opens the order-details page with the id inside the bean bundle
        // and finishes this screen.
        click(activity.findViewById(R.id.tv_see));
        Intent order = started(activity);
        assertEquals(WebViewUrl.ORDER_DETAILS, order.getStringExtra("url"));
        assertEquals("G1", order.getBundleExtra("bean").getString("id"));
        assertTrue(activity.isFinishing());

        // With start false, tv_see opens nothing but still finishes; tv_back finishes the screen
        // as well.
        PaySuccessActivity notStarted = Robolectric.buildActivity(PaySuccessActivity.class, intent.putExtra("start", false)).setup().get();
        click(notStarted.findViewById(R.id.tv_see));
        assertNull(shadowOf(notStarted).getNextStartedActivity());
        assertTrue(notStarted.isFinishing());
        PaySuccessActivity back = Robolectric.buildActivity(PaySuccessActivity.class, intent).setup().get();
        click(back.findViewById(R.id.tv_back));
        assertTrue(back.isFinishing());
    }

    @Test
    public void j16ExchangePoints() throws Exception {
        login();
        // A plain Activity acts as the caller so the intent RedemptionActivity.startActivity
        // starts can be read from it.
        Activity web = Robolectric.setupActivity(Activity.class);
        // Per the assertions below, 100.0 shows as the deposit and 500.0 as the points total.
        RedemptionActivity.startActivity(web, "g1", "液化石油气 15kg", 1, 100.0, "", 500.0, 1);
        Intent intent = shadowOf(web).getNextStartedActivityForResult().intent;
        RedemptionActivity swap = Robolectric.buildActivity(RedemptionActivity.class, intent).setup().get();
        waitFor("default shop", () -> "老王饭店".equals(text(swap, R.id.tv_shop_name)));
        assertEquals("500.0积分", text(swap, R.id.tv_total_integral));
        assertEquals("¥100.0", text(swap, R.id.tv_total_deposit));
        RecyclerView rows = swap.findViewById(R.id.recycler);
        // iv_change drops the deposit to 0; submitting then exchanges at once, toasting, opening
        // the order list and giving one paid order.
        click(row(rows, 0).getView(R.id.iv_change));
        assertEquals("¥0.0", text(swap, R.id.tv_total_deposit));
        click(swap.findViewById(R.id.tv_submit));
        waitFor("exchanged", swap::isFinishing);
        assertEquals("兑换成功", toast());
        assertEquals(WebViewUrl.ORDER_LIST, started(swap).getStringExtra("url"));
        assertEquals(1, count("payedOrderCount"));

        // A fresh screen keeps the 100 deposit; submitting creates an order with a G id and hands
        // it to GoPayActivity to pay 100.
        RedemptionActivity deposit = Robolectric.buildActivity(RedemptionActivity.class, intent).setup().get();
        waitFor("default shop", () -> "老王饭店".equals(text(deposit, R.id.tv_shop_name)));
        click(deposit.findViewById(R.id.tv_submit));
        waitFor("ordered", deposit::isFinishing);
        Intent pay = started(deposit);
        assertEquals(GoPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(100.0, pay.getDoubleExtra("money", 0), 0);
        assertTrue(pay.getStringExtra("id").startsWith("G"));
    }

    /** Records the coupon lists the presenter hands the confirmation screen. */
    static class CouponView implements ConfirmOrderContract.View {
        List<MineCouponBean> top;
        List<MineCouponBean> bottom;
        boolean done;

        @Override public void initDefShop(List<ShopListBean> list) { }
        /**
         * done is set last, so a wait on it sees both lists already stored.
         */
        @Override public void initCouponList(List<MineCouponBean> a, List<MineCouponBean> b) { top = a; bottom = b; done = true; }
        @Override public void showErrorInfo(String error) { }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
        @Override public void showNetErrorDialog(boolean b) { }
    }

    /**
     * Coupon ids in list order, separated by spaces; userType 2 entries get ":" and their reason;
     * trim drops the final space, and an empty list gives "".
     */
    private static String describe(List<MineCouponBean> coupons) {
        StringBuilder text = new StringBuilder();
        for (MineCouponBean coupon : coupons) {
            text.append(coupon.couponId).append(coupon.userType == 2 ? ":" + coupon.notUseReason : "").append(' ');
        }
        return text.toString().trim();
    }

    @Test
    public void couponRulesMarkAndOrderTheCoupons() throws Exception {
        login();
        ConfirmOrderPresenter presenter = new ConfirmOrderPresenter();
        CouponView view = new CouponView();
        presenter.attach(view);
        // Two gas lines of one unit each, with s1 and s2 from the seeded cart as the shop list.
        List<ShopCarGoodChildListBean> gas = Arrays.asList(good("g1", 0, 120, 100, 0, 1), good("g1", 0, 120, 100, 0, 1));
        presenter.getCouponList(gas, cart().subList(1, 3));
        waitFor("coupons", () -> view.done);
        String unavailable = "券的状态为不可用";
        // Usable coupons come first, then greyed ones with reasons: in the top list 1 and 6 are
        // usable, 2 fails the non-discounted total, and 3 to 5 are disabled.
        assertEquals("1 6 2:非打折商品总价不满足 3:" + unavailable + " 4:" + unavailable + " 5:" + unavailable,
                describe(view.top));
        assertEquals("2 6 1:只限特定商品使用 3:" + unavailable + " 4:" + unavailable + " 5:" + unavailable,
                describe(view.bottom));

        // Cleared so the next wait needs a fresh answer.
        view.done = false;
        // Only discounted s2 as the first list and an empty second: coupon 1 is now greyed for the
        // discounted total, and no bottom list is handed over.
        presenter.getCouponList(cart().subList(2, 3), new ArrayList<>());
        waitFor("coupons", () -> view.done);
        assertTrue(describe(view.top).startsWith("6 1:打折商品总价不满足 2:非打折商品总价不满足"));
        assertNull(view.bottom);
    }
}
