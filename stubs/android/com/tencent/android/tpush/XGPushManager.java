package com.tencent.android.tpush;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;

/**
 * Plain stand-in for the XG push SDK (a push service, not rebuilt here): there is no push server,
 * so registration fails, no activity is opened from a notification, and cancelling clears this
 * app's notifications.
 */
public class XGPushManager {

    public static void registerPush(Context context, XGIOperateCallback callback) {
        callback.onFail(null, -1, "no push service");
    }

    public static XGPushClickedResult onActivityStarted(Activity activity) {
        return null;
    }

    public static void onActivityStoped(Activity activity) {
    }

    public static void cancelAllNotifaction(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }
}
