/*
 * Drives the login, registration, password-reset and first-shop screens in Robolectric against the
 * server reached through post, checking both the successful paths and each refusal message.
 * openLogin and openRegister build the screens, and registerSteps walks the two-step
 * code-then-password flow that j9 uses for both registration and reset. The tests share no fields;
 * they meet through the login stored in SPUtils and the accounts held by the server, which is why
 * some tests clear SPUtils or register NEW_PHONE before acting. Screens started for a result are
 * driven by building the target activity and handing its result back with receiveResult.
 */
package com.jalriria.restaurant.haopingan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.base.bean.UserInfoBean;
import com.base.util.SPUtils;
import com.jalriria.restaurant.haopingan.ui.login.activity.LoginActivity;
import com.jalriria.restaurant.haopingan.ui.login.activity.RegisterActivity;
import com.jalriria.restaurant.haopingan.ui.mine.activity.AddShopActivity;
import com.jalriria.restaurant.haopingan.ui.mine.activity.DeliveryListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Login, registration, password reset and the first shop (J7–J10).
 */
public class LoginJobsTest extends AppTest {

    /**
     * A number that j7, j9 and j10 each register as a new account, kept apart from the existing
     * PHONE account that the other logins use.
     */
    private static final String NEW_PHONE = "13900000001";

    private LoginActivity openLogin() {
        return Robolectric.setupActivity(LoginActivity.class);
    }

    /**
     * Type 0 opens registration and type 1 the password reset, as j9 uses them. The wait makes
     * sure the first step's phone field exists before anything is typed.
     */
    private RegisterActivity openRegister(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("type", type);
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        waitFor("first step", () -> activity.findViewById(R.id.et_mobile) != null);
        return activity;
    }

    /** Runs both registration steps: the code from the server, then the password. */
    private void registerSteps(RegisterActivity activity, String phone, String password) {
        type(activity, R.id.et_mobile, phone);
        // Clearing earlier toasts lets the wait below match only the toast from this code request,
        // not one left over from a previous step.
        org.robolectric.shadows.ShadowToast.reset();
        click(activity.findViewById(R.id.tv_code));
        waitFor("code", () -> toast() != null && toast().startsWith("验证码已发送"));
        // The code is read as the toast's last six characters, so this relies on the toast ending
        // in exactly the six-digit code.
        type(activity, R.id.et_code, toast().substring(toast().length() - 6));
        // Only registration (type 0) needs the agreement box ticked; without it btn_next is
        // refused, as emptyFieldsAreRefusedWithTheirMessages shows. A reset (type 1) skips this
        // click.
        if (activity.getIntent().getIntExtra("type", 0) == 0) {
            click(activity.findViewById(R.id.cb_agree));
        }
        click(activity.findViewById(R.id.btn_next));
        // The password fields appear only once the first step is accepted, so typing must wait for
        // et_psd.
        waitFor("second step", () -> activity.findViewById(R.id.et_psd) != null);
        type(activity, R.id.et_psd, password);
        type(activity, R.id.et_psd_again, password);
        click(activity.findViewById(R.id.btn_login));
        // Both modes end by finishing with RESULT_OK; callers then check what was started or
        // stored.
        waitFor("done", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void j7PasswordLoginStoresTheUser() throws Exception {
        // Created before the login so that it records the event with code 50 that the login posts.
        Events events = new Events();
        LoginActivity activity = openLogin();
        type(activity, R.id.et_mobile, PHONE);
        // A wrong password first checks the refusal, and then shows that the same screen can still
        // log in.
        type(activity, R.id.et_psd, "wrong");
        click(activity.findViewById(R.id.btn_login));
        waitForToast("密码错误");
        type(activity, R.id.et_psd, PASSWORD);
        click(activity.findViewById(R.id.btn_login));
        waitFor("login", activity::isFinishing);
        assertTrue(SPUtils.isLogin());
        assertEquals(PHONE, SPUtils.getMobile());
        assertTrue(events.got.contains(50));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // The second half covers an account with no shop. clearAll drops the first login, and the
        // post registers NEW_PHONE using code(NEW_PHONE) as its verification code.
        SPUtils.clearAll();
        post("registerbyuserPhone", null, "userPhone", NEW_PHONE, "vCode", code(NEW_PHONE), "passWord", "abc123", "confirmWord", "abc123");
        LoginActivity noShop = openLogin();
        type(noShop, R.id.et_mobile, NEW_PHONE);
        type(noShop, R.id.et_psd, "abc123");
        click(noShop.findViewById(R.id.btn_login));
        waitFor("login", noShop::isFinishing);
        // Logging in without a shop opens AddShopActivity with the user as "bean" and stores no
        // login. SPUtils.isLogin stays false until a shop is created, as j10 shows.
        Intent addShop = started(noShop);
        assertEquals(AddShopActivity.class.getName(), addShop.getComponent().getClassName());
        assertEquals(NEW_PHONE, ((UserInfoBean) addShop.getSerializableExtra("bean")).userPhone);
        assertFalse(SPUtils.isLogin());
    }

    @Test
    public void j8SmsCodeLogin() throws Exception {
        LoginActivity activity = openLogin();
        // Switches to code login. The label then offers password login, and the code row replaces
        // the password row.
        click(activity.findViewById(R.id.tv_mobile_or_code));
        assertEquals("密码登录", ((TextView) activity.findViewById(R.id.tv_mobile_or_code)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_code).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_psd).getVisibility());
        type(activity, R.id.et_mobile_code, PHONE);
        click(activity.findViewById(R.id.tv_code));
        waitFor("code", () -> toast() != null && toast().startsWith("验证码已发送"));
        // The label now counts down; the pattern accepts 50s to 69s, so a label such as 60s or 59s
        // passes.
        assertTrue(((TextView) activity.findViewById(R.id.tv_code)).getText().toString().matches("[56]\\ds"));
        // Types a code that is sure to differ from the one sent: if the sent code were 000000 it
        // types 111111, otherwise 000000. The refusal toast is therefore certain.
        type(activity, R.id.et_code, "000000".equals(toast().substring(toast().length() - 6)) ? "111111" : "000000");
        click(activity.findViewById(R.id.btn_login));
        waitForToast("验证码错误");
        type(activity, R.id.et_code, code(PHONE));
        click(activity.findViewById(R.id.btn_login));
        waitFor("login", activity::isFinishing);
        assertTrue(SPUtils.isLogin());
    }

    @Test
    public void j9RegisterAndResetPassword() throws Exception {
        LoginActivity login = openLogin();
        click(login.findViewById(R.id.tv_register));
        // The login screen starts registration for a result with type 0. The test builds
        // RegisterActivity itself and later returns RESULT_OK to this recorded request.
        ShadowActivity.IntentForResult register = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(0, register.intent.getIntExtra("type", -1));

        RegisterActivity activity = openRegister(0);
        registerSteps(activity, NEW_PHONE, "abc123");
        Intent addShop = started(activity);
        assertEquals(AddShopActivity.class.getName(), addShop.getComponent().getClassName());
        // The fresh account carries isShopDistribution 0 and is not yet logged in; only creating a
        // shop logs it in.
        assertEquals(0, ((UserInfoBean) addShop.getSerializableExtra("bean")).isShopDistribution);
        assertFalse(SPUtils.isLogin());
        // A RESULT_OK from registration makes the login screen finish, so it does not stay behind
        // the shop screen.
        shadowOf(login).receiveResult(register.intent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());

        // A reset of the existing PHONE account differs from registration: it ends logged in, and
        // the server then accepts the new password.
        RegisterActivity reset = openRegister(1);
        registerSteps(reset, PHONE, "newpass");
        assertTrue(SPUtils.isLogin());
        assertTrue(post("loginbypassword", null, "userPhone", PHONE, "passWord", "newpass").contains("\"code\":\"200\""));
    }

    @Test
    public void j10CreateTheFirstShop() throws Exception {
        String json = post("registerbyuserPhone", null, "userPhone", NEW_PHONE, "vCode", code(NEW_PHONE),
                "passWord", "abc123", "confirmWord", "abc123");
        // Registers through the server and turns its "ret" object into the UserInfoBean that login
        // would pass as "bean".
        UserInfoBean user = JSON.parseObject(json).getJSONObject("ret").toJavaObject(UserInfoBean.class);
        Events events = new Events();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddShopActivity.class).putExtra("bean", user);
        AddShopActivity activity = Robolectric.buildActivity(AddShopActivity.class, intent).setup().get();
        waitFor("distributor needed", () -> activity.findViewById(R.id.ll_delivery).getVisibility() == View.VISIBLE);

        click(activity.findViewById(R.id.tv_city));
        waitFor("area picker", () -> ShadowDialog.getLatestDialog() != null);
        // Confirming the picker without moving any column keeps its starting selection, which the
        // next assertion shows as 北京市北京城区东城区.
        click(texts(ShadowDialog.getLatestDialog(), "确定"));
        assertEquals("北京市北京城区东城区", ((TextView) activity.findViewById(R.id.tv_city)).getText().toString());

        // tv_delivery needs a chosen area (see the empty-fields test), so the area is picked
        // first. Its list request carries "110101" as "id".
        click(activity.findViewById(R.id.tv_delivery));
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("110101", pick.intent.getStringExtra("id"));
        DeliveryListActivity delivery = Robolectric.buildActivity(DeliveryListActivity.class, pick.intent).setup().get();
        android.support.v7.widget.RecyclerView list = delivery.findViewById(R.id.recycler);
        // Waits for both the two loaded distributors and at least two laid-out rows, because
        // clicking row 1 needs a real child view.
        waitFor("distributors", () -> ((com.base.adapter.BaseLoadAdapter<?>) list.getAdapter()).getData().size() == 2
                && list.getChildCount() > 1);
        click(list.getChildAt(1));
        assertEquals("李师傅", shadowOf(delivery).getResultIntent().getStringExtra("name"));
        // Hands the distributor list's result back to the shop screen, just as the framework
        // would.
        shadowOf(activity).receiveResult(pick.intent, shadowOf(delivery).getResultCode(), shadowOf(delivery).getResultIntent());

        type(activity, R.id.et_shop_name, "新开饭店");
        type(activity, R.id.et_name, "赵老板");
        type(activity, R.id.et_mobile, NEW_PHONE);
        type(activity, R.id.et_city_detail, "东四北大街8号");
        click(activity.findViewById(R.id.btn_submit));
        waitFor("saved", activity::isFinishing);
        assertTrue(SPUtils.isLogin());
        assertTrue(events.got.contains(50));
        // The server stores the address as the area text followed by the detail: 北京市北京城区东城区 plus
        // 东四北大街8号.
        assertTrue(post("restaurant/restaurantlist", SPUtils.getToken()).contains("北京市北京城区东城区东四北大街8号"));

        // A second shop screen with the same bean. Back now only raises a confirming dialog and
        // does not finish.
        AddShopActivity again = Robolectric.buildActivity(AddShopActivity.class, intent).setup().get();
        again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定返回登录界面吗？"));
        assertFalse(again.isFinishing());
    }

    @Test
    public void emptyFieldsAreRefusedWithTheirMessages() {
        LoginActivity login = openLogin();
        // Login refusals come in field order: the phone is checked before the password.
        click(login.findViewById(R.id.btn_login));
        assertEquals("请输入手机号", toast());
        type(login, R.id.et_mobile, PHONE);
        click(login.findViewById(R.id.btn_login));
        assertEquals("请输入密码", toast());
        // In code mode, requesting a code needs the phone first, and login then asks for the code.
        click(login.findViewById(R.id.tv_mobile_or_code));
        click(login.findViewById(R.id.tv_code));
        assertEquals("请输入手机号", toast());
        type(login, R.id.et_mobile_code, PHONE);
        click(login.findViewById(R.id.btn_login));
        assertEquals("请输入验证码", toast());

        RegisterActivity register = openRegister(0);
        // Registration checks the agreement before the phone, and the phone before the code, so
        // this order of refusals is fixed.
        click(register.findViewById(R.id.btn_next));
        assertEquals("请先同意用户协议", toast());
        click(register.findViewById(R.id.cb_agree));
        click(register.findViewById(R.id.btn_next));
        assertEquals("请输入手机号", toast());
        type(register, R.id.et_mobile, NEW_PHONE);
        click(register.findViewById(R.id.btn_next));
        assertEquals("请输入验证码", toast());
        // With the agreement ticked, a phone entered and a code of 123456, the form moves on to
        // the second step.
        type(register, R.id.et_code, "123456");
        click(register.findViewById(R.id.btn_next));
        waitFor("second step", () -> register.findViewById(R.id.et_psd) != null);
        click(register.findViewById(R.id.btn_login));
        assertEquals("请输入密码", toast());
        // Fills one password, then a second that differs ("a" vs "b"), to reach each of the three
        // password refusals in turn.
        type(register, R.id.et_psd, "a");
        click(register.findViewById(R.id.btn_login));
        assertEquals("请再次输入密码", toast());
        type(register, R.id.et_psd_again, "b");
        click(register.findViewById(R.id.btn_login));
        assertEquals("两次密码输入不一致", toast());

        // A shop screen with no "bean" extra, which the loop and the back press below rely on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddShopActivity.class);
        AddShopActivity shop = Robolectric.buildActivity(AddShopActivity.class, intent).setup().get();
        waitFor("distributor needed", () -> shop.findViewById(R.id.ll_delivery).getVisibility() == View.VISIBLE);
        // Each pair holds the refusal shown while that field is the first empty one, and the field
        // to fill before the next submit. The area has no text field, so null leaves it empty and
        // the loop ends on its message.
        String[][] fields = {{"请输入店铺名称", "et_shop_name"}, {"请输入收货人姓名", "et_name"},
                {"请输入收货人手机号", "et_mobile"}, {"请选择所在地区", null}};
        for (String[] field : fields) {
            click(shop.findViewById(R.id.btn_submit));
            assertEquals(field[0], toast());
            if (field[1] != null) {
                // Turns the field name from the table into its view id.
                type(shop, shop.getResources().getIdentifier(field[1], "id", shop.getPackageName()), "x");
            }
        }
        // The distributor list also refuses to open until an area is chosen.
        click(shop.findViewById(R.id.tv_delivery));
        assertEquals("请选择所在地区", toast());
        click(shop.findViewById(R.id.tv_city));
        waitFor("area picker", () -> ShadowDialog.getLatestDialog() != null);
        click(texts(ShadowDialog.getLatestDialog(), "确定"));
        click(shop.findViewById(R.id.btn_submit));
        // With the area set, the detailed address is checked next, and then the distributor.
        assertEquals("请输入店铺详细地址", toast());
        type(shop, R.id.et_city_detail, "x");
        click(shop.findViewById(R.id.btn_submit));
        assertEquals("请选择配送员", toast());
        // Without a bean, a full back press finishes the screen and starts nothing, unlike the
        // confirming dialog in j10.
        shop.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shop.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(shop.isFinishing());
        assertNull(shadowOf(shop).getNextStartedActivity());
    }
}
