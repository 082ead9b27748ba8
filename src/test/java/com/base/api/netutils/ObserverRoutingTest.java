/*
 * Robolectric tests of the network observers. One Recorder serves as both the view and the
 * callback and logs each call as a string. The tests check which response codes reach onSuccess or
 * onFault and which messages the view is told, how HTTP and connection errors are worded, and that
 * OnSuccessAndFaultSub turns a body that fails to read into a fault.
 */
package com.base.api.netutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.base.bean.BaseResponse;
import com.base.contract.ListDataView;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import okio.Buffer;
import okio.Okio;
import okio.Source;
import okio.Timeout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * BaseObserver and BaseListObserver: which code reaches onSuccess or onFault, what the view shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ObserverRoutingTest {

    /** Records what the observers tell the view and the callback. */
    static class Recorder implements ListDataView, BaseObserveResponse<BaseResponse> {
        /**
         * Each assertion compares the whole log or its first entry, so the order of calls matters
         * as much as the calls themselves.
         */
        final List<String> calls = new ArrayList<>();

        @Override public void onSuccess(BaseResponse r) { calls.add("success " + r.code); }
        @Override public void onFault(BaseResponse r) { calls.add("fault " + r.code); }
        @Override public void showErrorInfo(String error) { calls.add("msg " + error); }
        @Override public void showError(int viewState) { calls.add("state " + viewState); }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
        @Override public void showNetErrorDialog(boolean b) { }
        @Override public void hideErrorLayout() { }
        @Override public void initLoadData() { }
        @Override public void showEmpty() { }
        @Override public void showEmpty(String msg, int resId) { }
        @Override public void refresh(List list, boolean hasNextPager) { }
        @Override public void loadMore(List list, int count) { }
        @Override public void loadError() { }
    }

    /**
     * Builds a bare BaseResponse with only the code and msg that the observers route on.
     */
    private static BaseResponse response(String code, String msg) {
        BaseResponse<Object> response = new BaseResponse<>();
        response.code = code;
        response.msg = msg;
        return response;
    }

    private static HttpException http(int code) {
        // Response.error builds a failed Retrofit response with an empty body and the given
        // status, which needs to be 400 or higher. HttpException carries that status to onError.
        return new HttpException(Response.error(code, ResponseBody.create(null, "")));
    }

    @Test
    public void codesRouteToSuccessOrFault() {
        Recorder r = new Recorder();
        BaseObserver<BaseResponse> observer = new BaseObserver<>(r, r);
        observer.onNext(response("200", "ok"));
        observer.onNext(response("507", "expired"));
        // Per the expected log: 200 goes to onSuccess, 507 goes to onFault without a message, and
        // 500 first shows its msg and then goes to onFault.
        observer.onNext(response("500", "库存不足"));
        assertEquals("[success 200, fault 507, msg 库存不足, fault 500]", r.calls.toString());

        Recorder l = new Recorder();
        BaseListObserver<BaseResponse> listObserver = new BaseListObserver<>(l, l);
        listObserver.onNext(response("200", "ok"));
        listObserver.onNext(response("507", "expired"));
        listObserver.onNext(response("500", "库存不足"));
        // The list observer also sets error state 1, between the message and the fault, for code
        // 500 only.
        assertEquals("[success 200, fault 507, msg 库存不足, state 1, fault 500]", l.calls.toString());
    }

    @Test
    public void networkErrorsShowTheirMessages() {
        // errors and messages pair up by index: 404, 504, 500, a refused connection and a failed
        // host lookup.
        Throwable[] errors = {http(404), http(504), http(500), new ConnectException(), new UnknownHostException()};
        String[] messages = {"请求的地址不存在", "网络异常，请检查您的网络状态", "请求失败", "网络连接超时", "域名解析失败"};
        for (int i = 0; i < errors.length; i++) {
            Recorder r = new Recorder();
            new BaseObserver<BaseResponse>(r, r).onError(errors[i]);
            assertEquals("[msg " + messages[i] + "]", r.calls.toString());

            Recorder l = new Recorder();
            DisposableObserver<BaseResponse> listObserver = new BaseListObserver<>(l, l);
            listObserver.onError(errors[i]);
            // The list observer sets error state 1 first; the message's place in the log is not
            // fixed, so the test only checks that it is present.
            assertEquals("state 1", l.calls.get(0));
            assertTrue(l.calls.contains("msg " + messages[i]));
        }
    }

    @Test
    public void aBodyThatFailsToReadIsAFault() {
        Source broken = new Source() {
            // Every read throws, like a connection reset partway through the body.
            @Override public long read(Buffer sink, long byteCount) throws IOException { throw new IOException("connection reset"); }
            @Override public Timeout timeout() { return Timeout.NONE; }
            @Override public void close() { }
        };
        List<String> results = new ArrayList<>();
        Recorder r = new Recorder();
        new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override public void onSuccess(String result) { results.add(result); }
            @Override public void onFault(String errorMsg) { results.add(errorMsg); }
        }, r).onNext(ResponseBody.create(null, -1, Okio.buffer(broken)));
        // The read failure reaches onFault as "error:" followed by the exception message, and
        // onSuccess is never called.
        assertEquals("[error:connection reset]", results.toString());
    }
}
