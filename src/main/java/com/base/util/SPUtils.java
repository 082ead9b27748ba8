/*
 * Wraps one private SharedPreferences file, opened through the app context on the first
 * getInstance call. Every value is stored as text, and objects are stored as fastjson text.
 * isLogin needs both a token and a user, and clearAll wipes every key, the token and the user
 * included.
 */
package com.base.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.base.BaseApp;
import com.base.bean.UserInfoBean;

/**
 * The stored login: the user (with the phone) and the token.
 */
public class SPUtils {

    public static final String USER_INFO = "user_info";
    private static final String TOKEN = "token";
    private static final String FILE_NAME = "sp_data";

    private static SPUtils sInstance;
    private final SharedPreferences mSp;

    private SPUtils(Context context) {
        mSp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two threads cannot each create an instance on first use.
     */
    public static synchronized SPUtils getInstance() {
        if (sInstance == null) {
            sInstance = new SPUtils(BaseApp.getConText());
        }
        return sInstance;
    }

    /**
     * Text is kept as it is, any other value as its JSON.
     */
    public static void put(String key, Object value) {
        String text = value instanceof String ? (String) value : FastJsonUtils.bean2Json(value);
        // apply() writes to disk in the background, while the new value can be read from the
        // preferences at once.
        getInstance().mSp.edit().putString(key, text).apply();
    }

    public static UserInfoBean getUserInfo() {
        String json = getInstance().mSp.getString(USER_INFO, null);
        // Null or empty text means no user was saved; any other text must parse as a UserInfoBean.
        return TextUtils.isEmpty(json) ? null : FastJsonUtils.json2Bean(json, UserInfoBean.class);
    }

    public static void saveToken(String token) {
        // Null is stored as empty text, which isLogin treats as no token.
        put(TOKEN, token == null ? "" : token);
    }

    public static String getToken() {
        return getInstance().mSp.getString(TOKEN, "");
    }

    public static String getMobile() {
        UserInfoBean bean = getUserInfo();
        // Returns "" when no user is stored; a stored user's phone may itself be null.
        return bean == null ? "" : bean.userPhone;
    }

    /**
     * Logged in once both the user and a token are stored.
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(getToken()) && getUserInfo() != null;
    }

    public static void clearAll() {
        getInstance().mSp.edit().clear().apply();
    }
}
