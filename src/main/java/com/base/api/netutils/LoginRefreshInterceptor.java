/*
 * OkHttp interceptor that reads the business code in each HTTP 200 body. For "507" it gets a new
 * token synchronously through getNewToken and replays the original request with that token in the
 * token header. For "506" it opens the login screen and still returns the response. The token
 * refresh posts a form built from stored user info and saves the new user info and token on
 * success. On any other result it clears stored data and sends the user to login.
 */
package com.base.api.netutils;

import android.content.Intent;
import android.util.Log;

import com.base.BaseApp;
import com.base.api.http.HttpUrl;
import com.base.bean.BaseResponse;
import com.base.bean.UserInfoBean;
import com.base.util.FastJsonUtils;
import com.base.util.HandlerUtil;
import com.base.util.HttpParamUtil;
import com.base.util.LogUtil;
import com.base.util.SPUtils;
import com.base.util.ToastUtil;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class LoginRefreshInterceptor implements Interceptor {

    public LoginRefreshInterceptor() {
    }

    /**
     * 根据响应结果判断是否需要刷新Token ，如果需要就重新请求
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        LogUtil.d("response.code=" + response.code());

        // Responses with any other HTTP status pass through unread.
        if (response.code() == 200) {//只检查 HTTP 200 的响应体中的业务状态码
            ResponseBody responseBody = response.body();
            BufferedSource source = responseBody.source();
            // The whole body is buffered and a clone of the buffer is read, so the body is still
            // unread for the converter further down the chain.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();

            Charset UTF8 = Charset.forName("UTF-8");
            MediaType contentType = responseBody.contentType();
            // Falls back to UTF-8 when the response has no content type or its type names no
            // charset.
            Charset charset = UTF8;
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }

            BaseResponse bean = FastJsonUtils.json2Bean(buffer.clone().readString(charset), BaseResponse.class);
            // The body must parse to a BaseResponse with a non-null code, since equals is called
            // on it.
            if (bean.code.equals("507")) {//Token 过期
                //刷新Token
                String newToken = getNewToken();
                //带新Token重新请求
                Request newRequest = chain.request().newBuilder().header("token", newToken).build();
                // The retried response is returned as it is, so a second 507 does not trigger
                // another refresh.
                return chain.proceed(newRequest);
            }
            if (bean.code.equals("506")) {
                /**跳转登录页*/
                startLoginActivity();
            }
        }
        return response;
    }

    /**
     * 同步方式获取新的Token
     *
     * @return
     */
    private String getNewToken() {
        // Without stored user info there is nothing to refresh with, so login is opened and the
        // retry carries an empty token.
        UserInfoBean userInfo = SPUtils.getUserInfo();
        if (userInfo == null) {
            startLoginActivity();
            return "";
        }

        Map<String, Object> map = HttpParamUtil.getParamDeftMap();
        map.put("userPhone", SPUtils.getMobile());
        map.put("tempToken", userInfo.tempToken);
        map.put("curTime", userInfo.curtime);

        // A new OkHttpClient with no interceptors sends the refresh, so the refresh request is not
        // itself checked for 507.
        String url = HttpUrl.getBaseUrl() + "refreshtoken";
        Log.e("OkHttpManager", "重新请求---" + url);
        //okhttp 同步请求
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder paramsBuilder = new FormBody.Builder();
        //循环遍历将map中的参数添加到表单
        Iterator<Map.Entry<String, Object>> entries = map.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<String, Object> entry = entries.next();
            // Values are converted with String.valueOf, so a null value is sent as the text
            // "null".
            paramsBuilder.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        FormBody formBody = paramsBuilder.build();

        Call call = client.newCall(new Request.Builder().url(url).post(formBody).build());
        try {
            Response response = call.execute();
            String source = response.body().string();
            BaseResponse bean = FastJsonUtils.json2Bean(source, BaseResponse.class);
            Log.e("OkHttpManager", "重新请求---" + bean.code);
            if (bean.code.equals("200")) {
                if (bean.ret != null) {
                    UserInfoBean userinfoBean = FastJsonUtils.json2Bean(bean.ret.toString(), UserInfoBean.class);
                    SPUtils.put(SPUtils.USER_INFO, userinfoBean);
                    SPUtils.saveToken(userinfoBean.token);
                }
            } else {
                // The toast goes through HandlerUtil.post instead of being shown directly, because
                // interceptors run on the request's worker thread.
                HandlerUtil.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("登录已过期，请重新登录...");
                    }
                });
                SPUtils.clearAll();
                startLoginActivity();
            }
        } catch (IOException e) {
            // On an I/O failure nothing is saved, and the previously stored token is returned.
            e.printStackTrace();
        }

        // The token is read back from storage, so after a failed refresh the retry uses whatever
        // SPUtils now holds.
        return SPUtils.getToken();
    }

    public void startLoginActivity() {
        try {
            // The login activity is looked up by class name at runtime; if it is absent, the
            // exception is printed and nothing opens.
            Class clazz = Class.forName("com.jalriria.restaurant.haopingan.ui.login.activity.LoginActivity");
            Intent intent = new Intent(BaseApp.sContext, clazz);
            // NEW_TASK is needed because the activity is started from the application context, not
            // from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApp.sContext.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

}
