package com.base.contract;

/**
 * A presenter is attached to its view when the screen is set up and detached when it goes.
 */
public interface IPresenter<V> {

    void attach(V view);

    void detach();
}
