/*
 * Reads a raw ResponseBody, parses it into a BaseResponse and hands the payload to the listener as
 * a string. ret is passed as it is when it is already a String; otherwise it is serialised back to
 * JSON. Any code other than "200", including a missing one, shows the server message and passes it
 * to onFault. Transport errors switch the view to the error state and hide loading. Known
 * exception types become messages, and any other is passed to onFault with an "error:" prefix.
 */
package com.base.api.netutils;

import android.text.TextUtils;
import android.util.Log;

import com.base.bean.BaseResponse;
import com.base.contract.BaseErrorView;
import com.base.contract.ListDataView;
import com.base.util.FastJsonUtils;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class OnListSuccessAndFaultSub extends DisposableObserver<ResponseBody> {

    private OnSuccessAndFaultListener mOnSuccessAndFaultListener;
    protected ListDataView mView;

    public OnListSuccessAndFaultSub(OnSuccessAndFaultListener onSuccessAndFaultListener, ListDataView view) {
        mView = view;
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
        // The error state is set before the try block, so the placeholder changes whichever branch
        // runs below.
        mView.showError(BaseErrorView.VIEW_STATE_ERROR);
        mView.hideLoading();
        try {
            if (e instanceof SocketTimeoutException) {//请求超时
            } else if (e instanceof ConnectException) {//网络连接超时
                mView.showErrorInfo("网络连接超时");
            } else if (e instanceof SSLHandshakeException) {//安全证书异常
                mView.showErrorInfo("安全证书异常");
            } else if (e instanceof HttpException) {     //请求的地址不存在
                // HTTP 504 and 404 get their own messages; other statuses share the generic
                // failure text.
                int code = ((HttpException) e).code();
                if (code == 504) {
                    mView.showErrorInfo("网络异常，请检查您的网络状态");
                } else if (code == 404) {
                    mView.showErrorInfo("请求的地址不存在");
                } else {
                    mView.showErrorInfo("请求失败");
                }
            } else if (e instanceof UnknownHostException) {//域名解析失败
                mView.showErrorInfo("域名解析失败");
            } else {
                /**将错误统一交给调用设置*/
                mOnSuccessAndFaultListener.onFault("error:" + e.getMessage());
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            // The error is logged in every case, including when onFault received it.
            Log.e("OnSuccessAndFaultSub", "error:" + e.getMessage());
        }
    }


    @Override
    public void onNext(ResponseBody result) {
        try {
            // string() reads the body to the end and closes it, so the body can be consumed only
            // once.
            BaseResponse bean = FastJsonUtils.json2Bean(result.string(), BaseResponse.class);
            // TextUtils.equals accepts a null code, which then takes the failure branch instead of
            // throwing.
            if (TextUtils.equals(bean.code, "200")) {
                if (bean.ret instanceof String)
                    mOnSuccessAndFaultListener.onSuccess(bean.ret.toString());
                else
                    mOnSuccessAndFaultListener.onSuccess(FastJsonUtils.bean2Json(bean.ret));
            } else {
                String msg = bean.msg;
                mView.showErrorInfo(msg);
                mOnSuccessAndFaultListener.onFault(msg);
            }
        } catch (IOException e) {
            // An I/O failure while reading the body is only printed, and neither listener callback
            // runs.
            e.printStackTrace();
        }
    }
}
