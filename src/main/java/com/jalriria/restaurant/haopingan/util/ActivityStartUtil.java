/*
 * Routes a tap on a promotional item to the right screen. A user who is not logged in is always
 * sent to LoginActivity, even when bean is null. For a logged-in user, type 1 opens the coupon
 * screen and any other type opens bean.adUrl in WebInfoActivity.
 */
package com.jalriria.restaurant.haopingan.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.base.util.SPUtils;
import com.jalriria.restaurant.haopingan.fragment.bean.BuriedPointBean;
import com.jalriria.restaurant.haopingan.ui.login.activity.LoginActivity;
import com.jalriria.restaurant.haopingan.ui.mine.activity.ReceiveCouponActivity;
import com.jalriria.restaurant.haopingan.webview.WebInfoActivity;

public class ActivityStartUtil {
    public static void start(BuriedPointBean bean, Activity activity) {
        if (SPUtils.isLogin()) {
            // A null bean for a logged-in user does nothing and gives no feedback.
            if (bean == null) {
                return;
            }
            if (bean.type == 1) {
                activity.startActivity(new Intent(activity, ReceiveCouponActivity.class));
                return;
            }
            // A non-coupon item without a URL is dropped silently; type 1 never needs adUrl.
            if (TextUtils.isEmpty(bean.adUrl)) {
                return;
            }
            WebInfoActivity.startActivity(activity, bean.adUrl);
        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }
}
