/*
 * Starts MainActivity in Robolectric and checks the start, tab switching, the server-filled home
 * page and its entries, and the news list. launch builds the activity into mActivity, which shown,
 * click and nextStarted all read, so each test calls launch first. Tabs change either through
 * radio buttons or through MessageEvents posted on the default EventBus, where codes 0, 2 and 3
 * select home, cart and mine. Cart and mine need a stored login; without one, LoginActivity is
 * started and the current tab stays.
 */
package com.jalriria.restaurant.haopingan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.base.bean.MessageEvent;
import com.jalriria.restaurant.haopingan.fragment.HomeFragment;
import com.jalriria.restaurant.haopingan.fragment.MineFragment;
import com.jalriria.restaurant.haopingan.fragment.NewFragment;
import com.jalriria.restaurant.haopingan.fragment.ShopCarFragment;
import com.jalriria.restaurant.haopingan.ui.login.activity.LoginActivity;
import com.jalriria.restaurant.haopingan.ui.mine.activity.ReceiveCouponActivity;
import com.jalriria.restaurant.haopingan.webview.WebInfoActivity;
import com.jalriria.restaurant.haopingan.webview.WebViewUrl;
import com.youth.banner.Banner;

import java.security.Permission;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start, the tabs, home and news (J1–J6), from MainActivity.
 */
public class MainJobsTest extends AppTest {

    /**
     * The activity from the latest launch, read by the helpers below.
     */
    private MainActivity mActivity;

    private MainActivity launch() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        mActivity = controller.get();
        // Home counts as ready once the notice line holds text, which comes from the server.
        waitFor("home", () -> ((TextView) mActivity.findViewById(R.id.tv_notice)).length() > 0);
        return mActivity;
    }

    /**
     * Returns null both when the fragment is absent and when it is hidden, so assertions test what
     * is shown, not merely what exists.
     */
    private <T extends Fragment> T shown(Class<T> type) {
        T fragment = fragment(mActivity, type);
        return fragment != null && fragment.isVisible() ? fragment : null;
    }

    private void click(int id) {
        mActivity.findViewById(id).performClick();
        // Every click goes through waitFor with a condition that already holds, before the test
        // reads what the click caused.
        waitFor("click", () -> true);
    }

    private String nextStarted() {
        Intent intent = started(mActivity);
        // Web pages all open WebInfoActivity, so their "url" extra tells them apart. Other screens
        // are reported by short class name, for example .ui.login.activity.LoginActivity.
        return intent.getComponent().getClassName().equals(WebInfoActivity.class.getName())
                ? intent.getStringExtra("url") : intent.getComponent().getShortClassName();
    }

    @Test
    public void j1LaunchShowsTheHomeTab() {
        // The application class and its WX_API must be set up before any screen starts.
        assertTrue(RuntimeEnvironment.getApplication() instanceof Application);
        assertTrue(Application.WX_API != null);
        launch();
        assertTrue(shown(HomeFragment.class) != null);
        assertTrue(((RadioButton) mActivity.findViewById(R.id.rb_home)).isChecked());
    }

    @Test
    public void j2TabsNeedALoginForCartAndMine() throws Exception {
        launch();
        click(R.id.rb_new);
        assertTrue(shown(NewFragment.class) != null);
        // Cart without a login starts LoginActivity, keeps the news radio checked and does not
        // show the cart fragment.
        click(R.id.rb_shop_car);
        assertEquals(".ui.login.activity.LoginActivity", nextStarted());
        assertTrue(((RadioButton) mActivity.findViewById(R.id.rb_new)).isChecked());
        assertNull(shown(ShopCarFragment.class));

        login();
        click(R.id.rb_mine);
        assertTrue(shown(MineFragment.class) != null);
        // Event codes switch tabs without clicks: 2 opens cart, 3 opens mine (and checks its
        // radio), 0 returns home.
        EventBus.getDefault().post(new MessageEvent(2));
        waitFor("cart", () -> shown(ShopCarFragment.class) != null);
        EventBus.getDefault().post(new MessageEvent(3));
        waitFor("mine", () -> shown(MineFragment.class) != null);
        assertTrue(((RadioButton) mActivity.findViewById(R.id.rb_mine)).isChecked());
        EventBus.getDefault().post(new MessageEvent(0));
        waitFor("home", () -> shown(HomeFragment.class) != null);

        // After the login is cleared, events 2 and 3 act like the tab clicks: each starts login,
        // and home stays shown.
        com.base.util.SPUtils.clearAll();
        for (int tab : new int[] {2, 3}) {
            EventBus.getDefault().post(new MessageEvent(tab));
            assertEquals(".ui.login.activity.LoginActivity", nextStarted());
            assertTrue(shown(HomeFragment.class) != null);
        }
    }

    @Test
    public void j3BackTwiceExits() {
        launch();
        // The first back press only warns and keeps the activity open.
        mActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", toast());
        assertFalse(mActivity.isFinishing());
        // The second back press ends in System.exit(0). This SecurityManager turns that call into
        // an exception so the test JVM keeps running, and it allows every other permission. The
        // finally block puts the previous manager back.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            mActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        // The activity is finishing even though the exit was stopped.
        assertTrue(mActivity.isFinishing());
    }

    @Test
    public void j4HomeShowsTheServersContent() {
        launch();
        // The notice, banner, hot goods and news line are all filled from the server's home data.
        assertEquals("冬季用气安全提醒：请定期检查软管。新客户首单立减10元。",
                ((TextView) mActivity.findViewById(R.id.tv_notice)).getText().toString());
        Banner banner = mActivity.findViewById(R.id.banner);
        // The banner's first child is its ViewPager; it has no adapter until the banner data
        // arrives.
        waitFor("banner", () -> ((android.support.v4.view.ViewPager) banner.getChildAt(0)).getAdapter() != null);
        assertEquals(2, ((android.support.v4.view.ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        RecyclerView grid = mActivity.findViewById(R.id.recycler);
        waitFor("hot goods", () -> ((com.base.adapter.BaseLoadAdapter<?>) grid.getAdapter()).getData().size() == 4);
        ViewGroup news = mActivity.findViewById(R.id.mtv_news);
        // The news line is filled with 12 views, the first showing the first issue.
        waitFor("news line", () -> news.getChildCount() == 12);
        assertEquals("燃气安全资讯第1期", ((TextView) news.getChildAt(0)).getText().toString());

        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The new-customer popup appears after launch, so the test waits for it.
        waitFor("new-customer popup", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.iv_close).performClick();
        assertFalse(popup.isShowing());
        // Code 50 is the event a login posts (see j7), and it shows the closed popup again.
        EventBus.getDefault().post(new MessageEvent(50));
        waitFor("popup again", popup::isShowing);
    }

    @Test
    public void j5HomeEntriesOpenTheirPages() throws Exception {
        launch();
        // The shop index opens without a login, while nav1 and the first ad image send the user to
        // LoginActivity.
        click(R.id.tv_nav3);
        assertEquals(WebViewUrl.SHOP_INDEX, nextStarted());
        click(R.id.tv_nav1);
        assertEquals(".ui.login.activity.LoginActivity", nextStarted());
        click(R.id.iv_home_bg1);
        assertEquals(".ui.login.activity.LoginActivity", nextStarted());

        login();
        click(R.id.tv_nav2);
        assertEquals(WebViewUrl.GAS_EQUIPMENT, nextStarted());
        // The click on iv_home_bg2 is repeated inside the wait until it starts a screen. Peek
        // leaves that start queued for nextStarted.
        waitFor("ad images", () -> {
            mActivity.findViewById(R.id.iv_home_bg2).performClick();
            return shadowOf(mActivity).peekNextStartedActivity() != null;
        });
        assertEquals(".ui.mine.activity.ReceiveCouponActivity", nextStarted());
        click(R.id.iv_home_bg1);
        // Once logged in, the first ad image opens the online-gas page.
        assertTrue(nextStarted().endsWith("#/onlinegas"));

        Banner banner = mActivity.findViewById(R.id.banner);
        android.support.v4.view.ViewPager pages = (android.support.v4.view.ViewPager) banner.getChildAt(0);
        waitFor("banner page", () -> pages.getChildCount() > 0);
        pages.getChildAt(0).performClick();
        assertTrue(nextStarted().endsWith("#/news/newsdetails"));

        RecyclerView grid = mActivity.findViewById(R.id.recycler);
        // Scrolls so that row 2 has a view holder; that hot good opens goods details carrying id
        // "s2" in the "bean" bundle.
        grid.scrollToPosition(2);
        waitFor("hot good row", () -> grid.findViewHolderForAdapterPosition(2) != null);
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent goods = started(mActivity);
        assertEquals(WebViewUrl.GOODS_DETAILS, goods.getStringExtra("url"));
        assertEquals("s2", goods.getBundleExtra("bean").getString("id"));

        ViewGroup news = mActivity.findViewById(R.id.mtv_news);
        // A news-line item switches to the news tab instead of opening a page.
        news.getChildAt(0).performClick();
        waitFor("news tab", () -> shown(NewFragment.class) != null);

        // Returns to home so that tv_more is shown to click.
        EventBus.getDefault().post(new MessageEvent(0));
        click(R.id.tv_more);
        Intent nav1 = shadowOf(mActivity).getNextStartedActivityForResult().intent;
        assertEquals(WebViewUrl.ON_LINE_GAS, nav1.getStringExtra("url"));
        // A RESULT_OK from the online-gas page opened by tv_more switches to the cart tab.
        shadowOf(mActivity).receiveResult(nav1, Activity.RESULT_OK, new Intent());
        waitFor("cart tab", () -> shown(ShopCarFragment.class) != null);
    }

    @Test
    public void j6NewsPagesAndOpensAnArticle() {
        launch();
        click(R.id.rb_new);
        NewFragment fragment = shown(NewFragment.class);
        RecyclerView list = fragment.getView().findViewById(R.id.recycler);
        com.base.adapter.BaseLoadAdapter<?> adapter = (com.base.adapter.BaseLoadAdapter<?>) list.getAdapter();
        // The first page holds 10 articles. Scrolling to the last row loads the next page, for 12
        // in all.
        waitFor("page 1", () -> adapter.getData().size() == 10);
        list.scrollToPosition(adapter.getItemCount() - 1);
        waitFor("page 2", () -> adapter.getData().size() == 12);

        // A refresh drops the loaded pages and reloads only the first 10.
        fragment.onRefresh();
        waitFor("refreshed", () -> adapter.getData().size() == 10);

        list.scrollToPosition(0);
        waitFor("first row", () -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent article = started(mActivity);
        assertEquals(WebViewUrl.NEWS_DETAILS, article.getStringExtra("url"));
        assertEquals("a1", article.getBundleExtra("bean").getString("id"));
    }
}
