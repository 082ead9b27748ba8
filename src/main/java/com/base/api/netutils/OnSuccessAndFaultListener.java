package com.base.api.netutils;

/**
 * Receives the payload of a raw response as JSON text, or the fault message.
 */
public interface OnSuccessAndFaultListener {

    void onSuccess(String result);

    void onFault(String errorMsg);
}
