/*
 * Exercises the mine tab and the screens it opens: profile editing, settings and logout, coupons,
 * and the rent-out shop form, against the server reached through post and server.userState.
 * openMine logs in and shows the mine tab of a fresh MainActivity kept in mMain. info reads the
 * profile back from the server, so tests check what was saved and not only what is shown.
 * pickInAlbum and pick act for the user in the photo album and in wheel-picker dialogs, and
 * results are handed back to the opening screen with receiveResult.
 */
package com.jalriria.restaurant.haopingan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.adapter.BaseLoadAdapter;
import com.base.util.SPUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.ui.AlbumActivity;
import com.jalriria.restaurant.haopingan.fragment.HomeFragment;
import com.jalriria.restaurant.haopingan.fragment.MineFragment;
import com.jalriria.restaurant.haopingan.fragment.bean.MineOrderNumberBean;
import com.jalriria.restaurant.haopingan.ui.mine.activity.CouponActivity;
import com.jalriria.restaurant.haopingan.ui.mine.activity.MineInfoActivity;
import com.jalriria.restaurant.haopingan.ui.mine.activity.ReceiveCouponActivity;
import com.jalriria.restaurant.haopingan.ui.mine.activity.SettingActivity;
import com.jalriria.restaurant.haopingan.ui.mine.activity.UpdateInfoActivity;
import com.jalriria.restaurant.haopingan.ui.mine.activity.WinPortActivity;
import com.jalriria.restaurant.haopingan.webview.WebViewUrl;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The mine tab: profile, settings, coupons and the rent-out shop form (J17–J22).
 */
public class MineJobsTest extends AppTest {

    /**
     * The main activity built by openMine, read by tests that use it.
     */
    private MainActivity mMain;

    private MineFragment openMine() throws Exception {
        // The login must come first so that the new MainActivity opens the mine tab logged in. The
        // tab is ready once the server's shop name 老王饭店 is shown.
        login();
        mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(mMain.findViewById(R.id.rb_mine));
        MineFragment mine = fragment(mMain, MineFragment.class);
        waitFor("mine", () -> "老王饭店".equals(text(mMain, R.id.tv_name)));
        return mine;
    }

    private JSONObject info() throws Exception {
        // Returns the "ret" object of the server's profile for the current token.
        return JSON.parseObject(post("restaurant/pesonalinfo", SPUtils.getToken())).getJSONObject("ret");
    }

    /** The user picks pictures in the album the screen opened; returns the album's answer. */
    private Intent pickInAlbum(Activity screen, String... names) throws Exception {
        // Each name becomes a copy of the same PNG in the public Pictures folder, giving the album
        // pictures to list.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        for (String name : names) {
            Files.copy(new File("stubs/server/photos/avatar.png").toPath(), new File(dir, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // The screen must have opened AlbumActivity for a result; the album is built from that
        // request.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(AlbumActivity.class.getName(), request.intent.getComponent().getClassName());
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, request.intent).setup().get();
        GridView grid = views(album.getWindow().getDecorView(), GridView.class).get(0);
        // The loop starts at 1 when the "camera" extra is true and at 0 otherwise, then clicks
        // every remaining cell.
        for (int i = request.intent.getBooleanExtra("camera", false) ? 1 : 0; i < grid.getAdapter().getCount(); i++) {
            grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        }
        // The done label shows the picked count over the "count" limit; one name with a count of 1
        // gives 完成(1/1), as in j18. It matches only if the grid holds exactly the copied pictures.
        click(find(album.getWindow().getDecorView(), "完成(" + names.length + "/" + request.intent.getIntExtra("count", 0) + ")"));
        // Hands the album's result to the screen that asked, and returns it for callers.
        shadowOf(screen).receiveResult(request.intent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        return shadowOf(album).getResultIntent();
    }

    /** Confirms the latest picker dialog, first setting each column to the given index. */
    private static void pick(int... indexes) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        java.util.List<NumberPicker> columns = views(dialog.getWindow().getDecorView(), NumberPicker.class);
        for (int i = 0; i < indexes.length; i++) {
            int old = columns.get(i).getValue();
            columns.get(i).setValue(indexes[i]);
            // NumberPicker.setValue does not call the change listener, so the listener is called
            // by hand with the old and new values. Columns past the given indexes keep their
            // value.
            shadowOf(columns.get(i)).getOnValueChangeListener().onValueChange(columns.get(i), old, indexes[i]);
        }
        click(texts(dialog, "确定"));
    }

    @Test
    public void j17MineShowsTheUserCountsAndMenus() throws Exception {
        openMine();
        assertEquals(PHONE, text(mMain, R.id.tv_mobile));
        // The order counts arrive from the server after the tab shows: 2 done and 1 waiting, while
        // a zero count keeps its badge hidden.
        waitFor("counts", () -> mMain.findViewById(R.id.tv_number_success).getVisibility() == View.VISIBLE);
        assertEquals("2", text(mMain, R.id.tv_number_success));
        assertEquals("1", text(mMain, R.id.tv_number_wait));
        assertEquals(View.GONE, mMain.findViewById(R.id.tv_number_pay).getVisibility());

        // Menus and pages match by index: each menu opens the web page at the same position in
        // urls.
        int[] menus = {R.id.tv_win_port, R.id.tv_shop, R.id.tv_collect, R.id.tv_cash, R.id.tv_integral, R.id.tv_advice};
        String[] urls = {WebViewUrl.SHOP_DATA, WebViewUrl.ADDRESS_LIST, WebViewUrl.MY_FAVORITE,
                WebViewUrl.DEPOSIT_MANAGEMENT, WebViewUrl.INTEGRAL_MANAGEMENT, WebViewUrl.FEED_BACK};
        for (int i = 0; i < menus.length; i++) {
            click(mMain.findViewById(menus[i]));
            assertEquals(urls[i], started(mMain).getStringExtra("url"));
        }
        click(mMain.findViewById(R.id.tv_coupon));
        assertEquals(CouponActivity.class.getName(), started(mMain).getComponent().getClassName());
        click(mMain.findViewById(R.id.tv_setting));
        assertEquals(SettingActivity.class.getName(), started(mMain).getComponent().getClassName());

        int[] orders = {R.id.tv_all, R.id.tv_wait, R.id.tv_pay, R.id.tv_ing, R.id.tv_receive, R.id.tv_success};
        // Each order entry opens the order list with its type in the "bean" bundle, from -1 for
        // all orders to 4 for finished ones.
        int[] types = {-1, 0, 1, 2, 3, 4};
        for (int i = 0; i < orders.length; i++) {
            click(mMain.findViewById(orders[i]));
            Intent list = started(mMain);
            assertEquals(WebViewUrl.ORDER_LIST, list.getStringExtra("url"));
            assertEquals(types[i], list.getBundleExtra("bean").getInt("type"));
        }
    }

    @Test
    public void badgesAreCappedAt99AndHiddenAtNothing() throws Exception {
        MineFragment mine = openMine();
        MineOrderNumberBean counts = new MineOrderNumberBean();
        // 150 is shown as 99. Counts left unset hide their badge, as tv_number_ing shows.
        counts.obligationCount = 150;
        counts.receiveCount = 1;
        mine.initOrderNumber(counts);
        assertEquals("99", text(mMain, R.id.tv_number_wait));
        assertEquals(View.VISIBLE, mMain.findViewById(R.id.tv_number_wait).getVisibility());
        assertEquals("1", text(mMain, R.id.tv_number_receive));
        assertEquals(View.GONE, mMain.findViewById(R.id.tv_number_ing).getVisibility());
    }

    @Test
    public void j18ProfileChangesNameAndAvatar() throws Exception {
        openMine();
        click(mMain.findViewById(R.id.ll_info));
        ShadowActivity.IntentForResult profile = shadowOf(mMain).getNextStartedActivityForResult();
        MineInfoActivity info = Robolectric.buildActivity(MineInfoActivity.class, profile.intent).setup().get();
        assertEquals("老王饭店", text(info, R.id.tv_name));
        assertEquals(PHONE, text(info, R.id.tv_mobile));

        click(info.findViewById(R.id.ll_name));
        ShadowActivity.IntentForResult rename = shadowOf(info).getNextStartedActivityForResult();
        // The rename screen is built from the request the profile screen recorded, and its result
        // is handed back the same way.
        UpdateInfoActivity update = Robolectric.buildActivity(UpdateInfoActivity.class, rename.intent).setup().get();
        assertEquals("老王饭店", text(update, R.id.et_name));
        type(update, R.id.et_name, "新王饭店");
        click(find(update.getWindow().getDecorView(), "保存"));
        waitFor("renamed", update::isFinishing);
        shadowOf(info).receiveResult(rename.intent, shadowOf(update).getResultCode(), shadowOf(update).getResultIntent());
        assertEquals("新王饭店", text(info, R.id.tv_name));
        // The new name reaches both the profile screen and the server.
        assertEquals("新王饭店", info().getString("userNickName"));

        RecyclerView avatar = info.findViewById(R.id.recycler);
        // After the current avatar is removed with iv_del, a click on row 0 opens the album
        // limited to one picture.
        click(row(avatar, 0).getView(R.id.iv_del));
        Robolectric.setupActivity(WinPortActivity.class);
        click(row(avatar, 0).itemView);
        assertEquals(1, shadowOf(info).peekNextStartedActivityForResult().intent.getIntExtra("count", 0));
        pickInAlbum(info, "face.png");
        waitForToast("头像已更新");
        // The uploaded picture's server path is stored as the new userPhoto, and the profile
        // screen's result becomes RESULT_OK.
        assertTrue(info().getString("userPhoto").contains("/gas/upload/"));
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());

        // Handing RESULT_OK back to the main screen reloads the mine tab with the new name.
        shadowOf(mMain).receiveResult(profile.intent, Activity.RESULT_OK, null);
        waitFor("mine reloaded", () -> "新王饭店".equals(text(mMain, R.id.tv_name)));
    }

    @Test
    public void j19LogOutReturnsToHome() throws Exception {
        openMine();
        // The token is kept so the server can be asked afterwards; after logout it answers with
        // code 506.
        String token = SPUtils.getToken();
        click(mMain.findViewById(R.id.tv_setting));
        ShadowActivity.IntentForResult setting = shadowOf(mMain).getNextStartedActivityForResult();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, setting.intent).setup().get();
        click(activity.findViewById(R.id.btn_logout));
        waitFor("logged out", activity::isFinishing);
        assertFalse(SPUtils.isLogin());
        assertTrue(post("restaurant/pesonalinfo", token).contains("\"code\":\"506\""));
        shadowOf(mMain).receiveResult(setting.intent, shadowOf(activity).getResultCode(), null);
        // The settings result returns the main screen to its home tab.
        waitFor("home tab", () -> fragment(mMain, HomeFragment.class).isVisible());
    }

    @Test
    public void j20j21CouponTabsAndReceivingOne() throws Exception {
        login();
        CouponActivity coupons = Robolectric.setupActivity(CouponActivity.class);
        TabLayout tabs = coupons.findViewById(R.id.tabLayout);
        assertEquals("未使用", tabs.getTabAt(0).getText().toString());
        assertEquals("已失效", tabs.getTabAt(1).getText().toString());
        RecyclerView unused = coupons.findViewById(R.id.viewPager).findViewById(R.id.recycler);
        BaseLoadAdapter<?> adapter = (BaseLoadAdapter<?>) unused.getAdapter();
        // The unused tab lists three coupons, and a coupon's tv_use opens the online-gas page.
        waitFor("unused coupons", () -> adapter.getData().size() == 3);
        click(row(unused, 0).getView(R.id.tv_use));
        assertEquals(WebViewUrl.ON_LINE_GAS, started(coupons).getStringExtra("url"));

        click(find(coupons.getWindow().getDecorView(), "领券中心"));
        assertEquals(ReceiveCouponActivity.class.getName(), started(coupons).getComponent().getClassName());

        // The receiving screen is built while the coupon screen is still alive, so both lists are
        // checked after receiving.
        ReceiveCouponActivity receive = Robolectric.setupActivity(ReceiveCouponActivity.class);
        RecyclerView list = receive.findViewById(R.id.recycler);
        BaseLoadAdapter<?> receivable = (BaseLoadAdapter<?>) list.getAdapter();
        waitFor("receivable", () -> receivable.getData().size() == 2);
        click(row(list, 0).getView(R.id.tv_use));
        waitForToast("领取成功");
        // Receiving a coupon takes it off the receivable list (2 to 1) and adds it to the
        // still-open unused list (3 to 4).
        waitFor("receivable refreshed", () -> receivable.getData().size() == 1);
        waitFor("unused refreshed", () -> adapter.getData().size() == 4);
    }

    @Test
    public void j22RentOutShopNewAndEdit() throws Exception {
        login();
        WinPortActivity form = Robolectric.setupActivity(WinPortActivity.class);
        type(form, R.id.et_name, "社区底商出租");
        type(form, R.id.et_content, "近地铁");
        RecyclerView pictures = form.findViewById(R.id.recycler);
        click(row(pictures, 0).itemView);
        pickInAlbum(form, "p1.png", "p2.png");
        // Two picked pictures give three rows in the pictures list.
        waitFor("pictures", () -> pictures.getAdapter().getItemCount() == 3);
        // Row 0 opens a preview popup that counts through the two pictures, starting at 1/2.
        click(row(pictures, 0).itemView);
        PopupWindow preview = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(preview.isShowing());
        assertEquals("1/2", ((TextView) preview.getContentView().findViewById(R.id.tv_index)).getText().toString());
        preview.dismiss();

        click(form.findViewById(R.id.ll_type));
        // Index 2 in the type picker gives 社区底商.
        pick(2);
        assertEquals("社区底商", text(form, R.id.tv_type));
        click(form.findViewById(R.id.ll_nature));
        pick(1);
        click(form.findViewById(R.id.ll_floor));
        // Setting the two floor columns to 11 and 3 gives 3层/共6层.
        pick(11, 3);
        assertEquals("3层/共6层", text(form, R.id.tv_floor));
        click(form.findViewById(R.id.ll_status));
        pick(0);
        type(form, R.id.et_area, "85.5");
        type(form, R.id.et_face, "6");
        type(form, R.id.et_storey, "4");
        type(form, R.id.et_depth, "12");
        type(form, R.id.et_industry, "餐饮");
        type(form, R.id.et_price, "9000");
        click(form.findViewById(R.id.tv_city));
        waitFor("area picker", () -> ShadowDialog.getLatestDialog().isShowing());
        // Setting the three area columns to 1, 0 and 1 gives 广东省广州市越秀区.
        pick(1, 0, 1);
        assertEquals("广东省广州市越秀区", text(form, R.id.tv_city));
        type(form, R.id.et_detail, "中山路1号");
        click(form.findViewById(R.id.btn_submit));
        waitFor("saved", form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // The new shop is the second entry (index 1) of the user's rentShops on the server. Its
        // floor count 6 matches 共6层, and its second picture carries an upload path.
        JSONObject saved = server.userState(PHONE).getJSONArray("rentShops").getJSONObject(1);
        assertEquals("社区底商出租", saved.getString("shopTitle"));
        assertEquals(6, saved.getIntValue("shopFloorCount"));
        assertEquals("85.5", saved.getString("shopArea"));
        assertTrue(saved.getString("shopPhoto2").contains("/gas/upload/"));

        // Passing the saved shopId opens the form in edit mode. The form counts as loaded once the
        // title is filled, and every picker text is restored from the saved shop.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), WinPortActivity.class).putExtra("id", saved.getString("shopId"));
        WinPortActivity editing = Robolectric.buildActivity(WinPortActivity.class, edit).setup().get();
        waitFor("detail", () -> "社区底商出租".equals(text(editing, R.id.et_name)));
        assertEquals("3层/共6层", text(editing, R.id.tv_floor));
        assertEquals("社区底商", text(editing, R.id.tv_type));
        assertEquals("广东省广州市越秀区", text(editing, R.id.tv_city));
        type(editing, R.id.et_price, "8800");
        click(editing.findViewById(R.id.btn_submit));
        waitFor("edited", editing::isFinishing);
        // The edit is saved on the server: the shop's detail now shows the new rent.
        assertTrue(post("restaurant/rentshopdetail", SPUtils.getToken(), "shopId", saved.getString("shopId")).contains("\"rentMoney\":\"8800\""));
    }

    @Test
    public void rentOutFormRefusesEachEmptyField() throws Exception {
        login();
        WinPortActivity form = Robolectric.setupActivity(WinPortActivity.class);
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), WinPortActivity.class).putExtra("id", "w1");
        // An edit form for shop w1, filled from the server, so only the field being tested is ever
        // empty.
        WinPortActivity full = Robolectric.buildActivity(WinPortActivity.class, edit).setup().get();
        waitFor("detail", () -> "临街旺铺转租".equals(text(full, R.id.et_name)));
        String[][] fields = {{"et_name", "请输入标题"}, {"et_content", "请输入详细描述"}, {"et_area", "请填写建筑面积"},
                {"et_face", "请填写面宽"}, {"et_storey", "请填写层高"}, {"et_depth", "请填写进深"},
                {"et_industry", "请填写经营行业"}, {"et_price", "请填写租金"}, {"et_detail", "请输入店铺详细地址"}};
        // Each field is blanked alone, submitted, checked for its own message and then restored,
        // so the next round again has just one empty field.
        for (String[] field : fields) {
            int id = form.getResources().getIdentifier(field[0], "id", form.getPackageName());
            String kept = text(full, id);
            type(full, id, "");
            click(full.findViewById(R.id.btn_submit));
            assertEquals(field[1], toast());
            type(full, id, kept);
        }
        // A new form with only title and description gets the picture message next. Pictures are
        // therefore checked before area and the later fields, and the form stays open.
        type(form, R.id.et_name, "t");
        type(form, R.id.et_content, "c");
        click(form.findViewById(R.id.btn_submit));
        assertEquals("请添加旺铺图片", toast());
        assertFalse(form.isFinishing());
    }
}
