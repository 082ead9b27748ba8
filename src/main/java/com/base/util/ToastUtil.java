/*
 * Short toasts on the application context, from text or from a string resource.
 */
package com.base.util;

import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.Toast;

import com.base.BaseApp;

public class ToastUtil {

    public static void showToast(String msg) {
        // Null or empty text shows no toast.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(BaseApp.getConText(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(@StringRes int resId) {
        showToast(BaseApp.getConText().getString(resId));
    }
}
