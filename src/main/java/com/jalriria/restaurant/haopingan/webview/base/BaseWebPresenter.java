package com.jalriria.restaurant.haopingan.webview.base;

import com.jalriria.restaurant.haopingan.api.base.BaseDictPresenter;

/**
 * Presenter of the web pages: getBuriedPoint fetches an ad slot for the page.
 */
public class BaseWebPresenter extends BaseDictPresenter<BaseWebContract.View> implements BaseWebContract.Presenter {
}
