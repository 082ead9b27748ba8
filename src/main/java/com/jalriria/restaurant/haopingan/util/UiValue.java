/*
 * Constants for the UI layer: request and result codes, parameter key names, third-party app ids
 * and keys, and event names for click tracking.
 */
package com.jalriria.restaurant.haopingan.util;

/**
 * <pre>
 *     desc   : Ui层使用
 * </pre>
 */

public interface UiValue {
    /**
     * A plain int code; PictureUtils.REQUEST_CODE uses the same value 101.
     */
    int REFRESH_WEB_VIEW = 101;
    int WX_PAY_SUCCESS = 100;

    String PARAM_URL = "url";
    String PARAM_SHOP_ID = "shopId";
    String PARAM_NAME = "name";
    String PARAM_PRICE = "price";
    String PARAM_MOBILE = "mobile";
    String PARAM_START = "start";
    String PARAM_BEAN = "bean";
    String PARAM_BUNDLE = "bundle";
    String PARAM_ID = "id";
    String PARAM_TYPE = "type";
    String PARAM_MONEY = "money";
    String PARAM_CODE = "code";
    String PARAM_NUMBER = "number";

    /**
     * ShareUtil passes this to WXAPIFactory.createWXAPI on each share.
     */
    String WX_APP_ID = "YOUR_WX_APP_ID";
    String WX_APP_SECRET = "YOUR_WX_APP_SECRET";

    String XG_PUSH_ID = "YOUR_XG_PUSH_ID";
    String XG_PUSH_KEY = "YOUR_XG_PUSH_KEY";

    /**
     * 首页点击事件埋点
     */
    String PARAM_POINT_HOME_POP = "restaurantindex";
    /**
     * 首页点击事件埋点
     */
    String PARAM_POINT_HOME_IMG = "restaurantimage";
    /**
     * 点击事件埋点
     */
    String PARAM_POINT_RECEIVE_POP = "receivegoods";
}
