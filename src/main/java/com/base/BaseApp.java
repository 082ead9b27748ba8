/*
 * An Application subclass that, in onCreate, stores the application context and itself in static
 * fields for global access and calls SPUtils.getInstance() once at startup.
 */
package com.base;

import android.app.Application;
import android.content.Context;

import com.base.util.SPUtils;

public class BaseApp extends Application {

    public static Context sContext;
    public static BaseApp app;

    @Override
    public void onCreate() {
        super.onCreate();

        sContext = getApplicationContext();
        app = this;


        SPUtils.getInstance();

    }

    public static Context getConText() {
        return sContext;
    }

    public static BaseApp getApp() {
        return app;
    }

}
