package com.jalriria.restaurant.haopingan;

import com.base.BaseApp;
import com.jalriria.restaurant.haopingan.util.UiValue;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The app's Application: BaseApp's setup, then the WeChat API both pay screens send through.
 */
public class Application extends BaseApp {

    public static IWXAPI WX_API;

    @Override
    public void onCreate() {
        super.onCreate();
        WX_API = WXAPIFactory.createWXAPI(this, UiValue.WX_APP_ID, true);
        WX_API.registerApp(UiValue.WX_APP_ID);
    }
}
