package com.jalriria.restaurant.haopingan;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.bean.UserInfoBean;
import com.base.util.FastJsonUtils;
import com.base.util.SPUtils;
import com.bumptech.glide.Glide;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/**
 * Base of the app's tests: a fresh stand-in server per test, with the app's API setting pointed
 * at it, and helpers to wait for the app's answers and to act as the user.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "123456";

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start("127.0.0.1", 0);
        System.setProperty("api.base.url", server.getBaseUrl());
        SPUtils.clearAll();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        Field field = EventBus.class.getDeclaredField("typesBySubscriber");
        field.setAccessible(true);
        for (Object subscriber : new ArrayList<>(((Map<?, ?>) field.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(subscriber);
        }
        Glide.tearDown();
    }

    /** Runs the main looper until the condition holds, as the app's answers arrive. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(toast()));
    }

    /** Posts a form to the stand-in server and returns its "ret", as the app's client sends it. */
    public String post(String path, String token, String... keysAndValues) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.add(keysAndValues[i], keysAndValues[i + 1]);
        }
        Request.Builder request = new Request.Builder().url(server.getBaseUrl() + path).post(form.build());
        if (token != null) {
            request.header("token", token);
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        }
    }

    /** Logs the seeded user in and stores the login as LoginActivity does. */
    public UserInfoBean login() throws Exception {
        String json = post("loginbypassword", null, "userPhone", PHONE, "passWord", PASSWORD);
        UserInfoBean user = FastJsonUtils.json2Bean(FastJsonUtils.json2Bean(json, com.alibaba.fastjson.JSONObject.class)
                .getString("ret"), UserInfoBean.class);
        SPUtils.put(SPUtils.USER_INFO, user);
        SPUtils.saveToken(user.token);
        return user;
    }

    /** Clicks a view as the user does, then lets the main thread run. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Asks the stand-in server for a verification code and reads it from the answer. */
    public String code(String phone) throws Exception {
        String ret = com.alibaba.fastjson.JSON.parseObject(post("getverifycode", null, "userPhone", phone)).getString("ret");
        return ret.substring(ret.length() - 6);
    }

    /** Records the app's EventBus messages. */
    public static class Events {
        public final List<Integer> got = new ArrayList<>();

        public Events() {
            EventBus.getDefault().register(this);
        }

        @org.greenrobot.eventbus.Subscribe
        public void on(com.base.bean.MessageEvent event) {
            got.add(event.getMessage());
        }
    }

    /** The next activity the screen started, or fails. */
    public static Intent started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            fail("no activity started");
        }
        return intent;
    }

    /** The shown view of a dialog or window that reads text. */
    public static View texts(android.app.Dialog dialog, String text) {
        return find(dialog.getWindow().getDecorView(), text);
    }

    public static View find(View view, String text) {
        for (TextView found : views(view, TextView.class)) {
            if (text.equals(found.getText().toString())) {
                return found;
            }
        }
        return null;
    }

    /** Every view of the type under the root, in layout order. */
    public static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The list's row at the position, scrolled into view. */
    public static com.chad.library.adapter.base.BaseViewHolder row(android.support.v7.widget.RecyclerView recycler, int position) {
        recycler.scrollToPosition(position);
        waitFor("row " + position, () -> recycler.findViewHolderForAdapterPosition(position) != null);
        return (com.chad.library.adapter.base.BaseViewHolder) recycler.findViewHolderForAdapterPosition(position);
    }

    public static <T extends android.support.v4.app.Fragment> T fragment(android.support.v4.app.FragmentActivity activity, Class<T> type) {
        for (android.support.v4.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** Every text shown under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
