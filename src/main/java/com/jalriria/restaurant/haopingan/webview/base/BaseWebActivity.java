/*
 * Base screen for web pages. init binds the title bar and a DWebView, turns on DOM storage and
 * sets a client that copies each finished page's title into the title bar. It then runs the
 * subclass's initData and loads getUrl. Subclasses reach the views through getWebView and
 * getTitleView. onDestroy destroys the web view.
 */
package com.jalriria.restaurant.haopingan.webview.base;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.base.activity.BaseLoadActivity;
import com.base.contract.IPresenter;
import com.base.view.TitleView;
import com.jalriria.restaurant.haopingan.R;

import wendu.dsbridge.DWebView;

/**
 * A web page under a title bar: initData() sets the page up, then getUrl() is loaded. The title
 * shows the page's own title; back goes back in the page's history first.
 */
public abstract class BaseWebActivity<P extends IPresenter> extends BaseLoadActivity<P> {

    private DWebView mWebView;
    private TitleView mTitleView;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_base_web;
    }

    @Override
    protected void init() {
        mTitleView = findViewById(R.id.titleView);
        mWebView = findViewById(R.id.web_view);
        WebSettings settings = mWebView.getSettings();
        // Lets page scripts use localStorage and sessionStorage; scripts that depend on them fail
        // without it.
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs for every finished page, including pages reached by links or goBack, so the
                // title follows the page currently shown.
                mTitleView.setMiddleText(view.getTitle());
            }
        });
        // initData runs before loadUrl, so anything a subclass sets on the web view, or needs for
        // getUrl, is ready before the first page starts loading.
        initData();
        mWebView.loadUrl(getUrl());
    }

    public abstract String getUrl();

    public abstract void initData();

    public DWebView getWebView() {
        return mWebView;
    }

    public TitleView getTitleView() {
        return mTitleView;
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before super.onDestroy, so getWebView's result must not be
        // used after this point.
        mWebView.destroy();
        super.onDestroy();
    }
}
