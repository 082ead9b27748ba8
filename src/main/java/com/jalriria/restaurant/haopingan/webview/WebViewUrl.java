/*
 * Holds the page addresses that launchers pass as the "url" extra; all load the same index page
 * and differ only in the hash route after it.
 */
package com.jalriria.restaurant.haopingan.webview;

/**
 * WebInfoActivity and WebViewHelper compare the extra with these using equals and switch, so an
 * address must match a constant exactly, with no query, to get its page's bridge object and query
 * handling.
 */
public interface WebViewUrl {
    String NEWS_DETAILS = "http://203.0.113.10:80/gas/static/restaurant/index.html#/news/newsdetails";//资讯详情
    String GAS_EQUIPMENT = "http://203.0.113.10:80/gas/static/restaurant/index.html#/gasequipment/gasequipment";//煤气设备
    String GOODS_DETAILS = "http://203.0.113.10:80/gas/static/restaurant/index.html#/gasequipment/equipmentdetails";//设备详情
    String ON_LINE_GAS = "http://203.0.113.10:80/gas/static/restaurant/index.html#/onlinegas";//立即购气
    String FEED_BACK = "http://203.0.113.10:80/gas/static/restaurant/index.html#/feedback";//意见反馈
    String MY_FAVORITE = "http://203.0.113.10:80/gas/static/restaurant/index.html#/myfavorite";//我的收藏
    String SHOP_DATA = "http://203.0.113.10:80/gas/static/restaurant/index.html#/shop/shopdata";//店铺资料
    String ADDRESS_LIST = "http://203.0.113.10:80/gas/static/restaurant/index.html#/address/addresslist";//地址列表
    String INTEGRAL_MANAGEMENT = "http://203.0.113.10:80/gas/static/restaurant/index.html#/integral/integralmanagement";//积分管理
    String ORDER_LIST = "http://203.0.113.10:80/gas/static/restaurant/index.html#/order/orderlist";//订单列表
    String ORDER_DETAILS = "http://203.0.113.10:80/gas/static/restaurant/index.html#/order/orderdetails";//订单详情
    String DEPOSIT_MANAGEMENT = "http://203.0.113.10:80/gas/static/restaurant/index.html#/deposit/depositmanagement";//押金管理
    String SHOP_INDEX = "http://203.0.113.10:80/gas/static/restaurant/index.html#/shop/shopindex";//店铺
}
