package com.tencent.android.tpush;

/**
 * Stand-in for the XG push SDK's callback (a push service; not served): the outcome of a
 * registration.
 */
public interface XGIOperateCallback {

    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
