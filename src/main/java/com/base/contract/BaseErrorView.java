/*
 * Contract for views that can replace their content with an error, empty or loading state and
 * start a fresh load.
 */
package com.base.contract;

import android.support.annotation.DrawableRes;
import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface BaseErrorView {
    /**
     * With SOURCE retention, lint can limit showError arguments to the three constants below.
     */
    @IntDef({VIEW_STATE_ERROR, VIEW_STATE_EMPTY, VIEW_STATE_LOADING})
    @Retention(RetentionPolicy.SOURCE)
    @interface ViewState {
    }

    int VIEW_STATE_ERROR = 1;
    int VIEW_STATE_EMPTY = 2;
    int VIEW_STATE_LOADING = 3;

    void showError(@ViewState int viewState);

    void hideErrorLayout();

    void initLoadData();

    void showEmpty();

    @Deprecated
    void showEmpty(String msg, @DrawableRes int resId);

}
