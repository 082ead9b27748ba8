package com.base.api.netutils;

/**
 * Receives a parsed response: onSuccess for code "200", onFault for any other code.
 */
public interface BaseObserveResponse<T> {

    void onSuccess(T response);

    void onFault(T response);
}
