/*
 * RxJava observer that turns a raw HTTP response body into a success or failure callback, and
 * hides the loading view when the stream completes or fails. onNext reads the body as text and
 * parses it into BaseResponse. When code is "200" it passes ret to the listener's onSuccess as a
 * string; any other code shows msg on the view and also sends it to onFault. onError shows a
 * message on the view for known network exception types, and forwards only the remaining errors to
 * onFault.
 */
package com.base.api.netutils;

import android.text.TextUtils;
import android.util.Log;

import com.base.bean.BaseResponse;
import com.base.contract.ShowLoadView;
import com.base.util.FastJsonUtils;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class OnSuccessAndFaultSub extends DisposableObserver<ResponseBody> {
    protected ShowLoadView mView;
    private OnSuccessAndFaultListener mOnSuccessAndFaultListener;

    public OnSuccessAndFaultSub(OnSuccessAndFaultListener onSuccessAndFaultListener, ShowLoadView showLoadView) {
        this.mView = showLoadView;
        this.mOnSuccessAndFaultListener = onSuccessAndFaultListener;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete() {
        mView.hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        mView.hideLoading();
        try {
            // A SocketTimeoutException reaches neither the view nor the listener; only the log in
            // finally records it.
            if (e instanceof SocketTimeoutException) {
                // 超时不提示
            } else if (e instanceof ConnectException) {
                mView.showErrorInfo("网络连接超时");
            } else if (e instanceof SSLHandshakeException) {
                mView.showErrorInfo("安全证书异常");
            } else if (e instanceof HttpException) {
                // The HTTP status picks the message: 504 and 404 have their own text, and every
                // other status shows the generic failure text.
                int code = ((HttpException) e).code();
                if (code == 504) {
                    mView.showErrorInfo("网络异常，请检查您的网络状态");
                } else if (code == 404) {
                    mView.showErrorInfo("请求的地址不存在");
                } else {
                    mView.showErrorInfo("请求失败");
                }

            } else if (e instanceof UnknownHostException) {
                mView.showErrorInfo("域名解析失败");
            } else {
                mOnSuccessAndFaultListener.onFault("error:" + e.getMessage());
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            // Runs for every error, whichever branch ran and even if showing the message threw.
            Log.e("OnSuccessAndFaultSub", "error:" + e.getMessage());
        }
    }

    @Override
    public void onNext(ResponseBody responseBody) {
        try {
            // OkHttp's string() consumes the body, so it can be read only once.
            String string = responseBody.string();
            BaseResponse baseResponse = FastJsonUtils.json2Bean(string, BaseResponse.class);
            // TextUtils.equals accepts a null code, so a reply without a code takes the fault
            // branch.
            if (TextUtils.equals(baseResponse.code, "200")) {
                if (baseResponse.ret instanceof String) {
                    mOnSuccessAndFaultListener.onSuccess(baseResponse.ret.toString());
                } else {
                    // A non-string payload is serialized back to JSON, so the listener always gets
                    // text; for example, a ret of {"id":1} arrives as the string {"id":1}.
                    mOnSuccessAndFaultListener.onSuccess(FastJsonUtils.bean2Json(baseResponse.ret));
                }
            } else {
                String msg = baseResponse.msg;
                mView.showErrorInfo(msg);
                mOnSuccessAndFaultListener.onFault(msg);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Only read failures are caught here and reported as faults; the view shows nothing
            // for them.
            mOnSuccessAndFaultListener.onFault("error:" + e.getMessage());
        }
    }
}
