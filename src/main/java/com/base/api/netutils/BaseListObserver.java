/*
 * Receives one BaseResponse for a list screen and routes it by its string code. "200" goes to the
 * callback's onSuccess and "507" goes to onFault with no message. Any other code shows the server
 * message, switches the view to the error state, then calls onFault. onError also switches to the
 * error state and hides loading, then maps the exception type to a user message; onComplete only
 * hides loading.
 */
package com.base.api.netutils;

import android.util.Log;

import com.base.bean.BaseResponse;
import com.base.contract.BaseErrorView;
import com.base.contract.ListDataView;

import io.reactivex.observers.DisposableObserver;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.HttpException;

public class BaseListObserver<T extends BaseResponse> extends DisposableObserver<BaseResponse> {

    protected ListDataView mView;
    private BaseObserveResponse mBaseObserveResponse;

    public BaseListObserver(BaseObserveResponse baseObserveResponse, ListDataView view) {
        mView = view;
        mBaseObserveResponse = baseObserveResponse;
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
        // The error state is set before the try block, so the placeholder changes even if building
        // the message throws.
        mView.showError(BaseErrorView.VIEW_STATE_ERROR);
        mView.hideLoading();
        try {
            if (e instanceof SocketTimeoutException) {//请求超时
            } else if (e instanceof ConnectException) {//网络连接超时
                mView.showErrorInfo("网络连接超时");
            } else if (e instanceof SSLHandshakeException) {//安全证书异常
                mView.showErrorInfo("安全证书异常");
            } else if (e instanceof HttpException) {     //请求的地址不存在
                // HTTP 504 and 404 get their own messages; every other status shows the generic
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
                mView.showErrorInfo(e.getMessage());
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            // The error is logged whether or not a message was shown.
            Log.e("BaseObserveResponse", "error:" + e.getMessage());
        }
    }

    @Override
    public void onNext(BaseResponse bean) {
        // equals is called on bean.code, so the response must carry a code.
        String code = bean.code;
        if (code.equals("200")) {
            mBaseObserveResponse.onSuccess(bean);
        } else if (code.equals("507")) {
            //刷新Token
            mBaseObserveResponse.onFault(bean);
        } else {
            mView.showErrorInfo(bean.msg);
            mView.showError(BaseErrorView.VIEW_STATE_ERROR);
            // The error state is applied before onFault, so the callback runs with the placeholder
            // already switched.
            mBaseObserveResponse.onFault(bean);
        }
    }
}
