/*
 * Checks the app's HTTP client rules for tokens and errors through MinePresenter and the main
 * screen's mine tab. MineView records presenter callbacks in order, and loadInfo clears it, calls
 * getUserInfo and waits for hideLoading's "done" entry. The cases are an expired token refreshed
 * with the call repeated, parallel calls after expiry, an unknown token leading to the login
 * screen, a failed refresh clearing the login, and the messages for a missing path and a refused
 * connection.
 */
package com.jalriria.restaurant.haopingan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.base.bean.UserInfoBean;
import com.base.util.SPUtils;
import com.jalriria.restaurant.haopingan.fragment.bean.MineInfoBean;
import com.jalriria.restaurant.haopingan.fragment.bean.MineOrderNumberBean;
import com.jalriria.restaurant.haopingan.fragment.contract.MineContract;
import com.jalriria.restaurant.haopingan.fragment.presenter.MinePresenter;
import com.jalriria.restaurant.haopingan.ui.login.activity.LoginActivity;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The network rules under every job (J26, J27), through the app's own client.
 */
public class TokenRulesTest extends AppTest {

    /** Records what MinePresenter hands its view. */
    static class MineView implements MineContract.View {
        /**
         * Entries in arrival order; loadInfo waits for "done", added by hideLoading.
         */
        final List<String> calls = new ArrayList<>();

        @Override public void initMineInfo(MineInfoBean bean) { calls.add("info " + bean.userNickName); }
        @Override public void initOrderNumber(MineOrderNumberBean bean) { calls.add("orders"); }
        @Override public void showErrorInfo(String error) { calls.add("msg " + error); }
        @Override public void showLoading() { }
        @Override public void hideLoading() { calls.add("done"); }
        @Override public void showNetErrorDialog(boolean b) { }
    }

    private MineView mView;
    private MinePresenter mPresenter;

    @Before
    public void setUp() {
        mView = new MineView();
        mPresenter = new MinePresenter();
        mPresenter.attach(mView);
    }

    private void loadInfo() {
        mView.calls.clear();
        mPresenter.getUserInfo();
        waitFor("answer", () -> mView.calls.contains("done"));
    }

    /** A login whose token is already past its lifetime, while new tokens live an hour. */
    private UserInfoBean loginExpired() throws Exception {
        // A 1 ms lifetime and a 10 ms sleep make the saved token expired; going back to one hour
        // lets the refreshed token last for the rest of the test.
        server.setTokenLifetimeMillis(1);
        UserInfoBean user = login();
        Thread.sleep(10);
        server.setTokenLifetimeMillis(3_600_000);
        return user;
    }

    @Test
    public void expiredTokenIsRefreshedAndTheCallRepeated() throws Exception {
        UserInfoBean user = loginExpired();
        loadInfo();
        assertTrue(mView.calls.toString(), mView.calls.contains("info 老王饭店"));
        // Refreshing replaces the stored token while the user stays logged in.
        assertNotEquals(user.token, SPUtils.getToken());
        assertTrue(SPUtils.isLogin());
    }

    @Test
    public void mineTabAfterTheTokensLifetimeRefreshesItsParallelCalls() throws Exception {
        loginExpired();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rb_mine));
        // The name and order-count calls both go out with the expired token; both must succeed
        // with the user still logged in and no login screen started.
        waitFor("name and counts", () -> "老王饭店".equals(text(main, R.id.tv_name))
                && main.findViewById(R.id.tv_number_success).getVisibility() == View.VISIBLE);
        assertEquals("2", text(main, R.id.tv_number_success));
        assertTrue(SPUtils.isLogin());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void unknownTokenOpensLogin() throws Exception {
        login();
        // A token the server never issued cannot be refreshed, so the call ends with the re-login
        // message and LoginActivity opens.
        SPUtils.saveToken("no-such-token");
        loadInfo();
        assertTrue(mView.calls.contains("msg 请重新登录"));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedRefreshClearsTheLogin() throws Exception {
        UserInfoBean stale = loginExpired();
        // tempToken "stale" makes the refresh itself fail; the login is then cleared and a screen
        // is started.
        stale.tempToken = "stale";
        SPUtils.put(SPUtils.USER_INFO, stale);
        loadInfo();
        assertFalse(SPUtils.isLogin());
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void missingPathAndRefusedConnectionShowTheirMessages() throws Exception {
        login();
        // The api.base.url system property redirects the client; any path under /gas/none/ gets
        // the missing-address message.
        System.setProperty("api.base.url", server.getBaseUrl().replace("/gas/api/", "/gas/none/"));
        loadInfo();
        assertTrue(mView.calls.contains("msg 请求的地址不存在"));

        int port;
        // Port 0 lets the system pick a free port; the socket closes at the end of the try, so
        // nothing listens there and the connection is refused, which the client reports with its
        // network-timeout message.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("api.base.url", "http://127.0.0.1:" + port + "/gas/api/");
        loadInfo();
        assertTrue(mView.calls.contains("msg 网络连接超时"));
    }
}
