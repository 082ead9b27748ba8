package com.jalriria.restaurant.haopingan.webview.base;

import com.jalriria.restaurant.haopingan.api.base.BaseDictContract;

/**
 * A web page screen: loading, messages and the ad popups it asks for.
 */
public interface BaseWebContract {

    interface View extends BaseDictContract.View {
    }

    interface Presenter extends BaseDictContract.Presenter {
    }
}
