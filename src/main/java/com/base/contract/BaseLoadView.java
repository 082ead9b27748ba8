/*
 * The pair of calls that show and hide a screen's loading state.
 */
package com.base.contract;

public interface BaseLoadView {

    void showLoading();

    void hideLoading();
}
