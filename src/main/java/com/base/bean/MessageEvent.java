package com.base.bean;

/**
 * EventBus message; the number tells the receivers what happened.
 */
public class MessageEvent {

    private final int mMessage;

    public MessageEvent(int message) {
        mMessage = message;
    }

    public int getMessage() {
        return mMessage;
    }
}
