package com.base.api.http;

public class HttpUrl {

    //基本URL
    public static final String BASE_URL = "https://203.0.113.10/gas/api/";
    //注册协议
    public static final String REGISTER_AGREE = "http://203.0.113.10:80/gas/api/cms_register_agree.html";
    //隐私协议
    public static final String PRIVACY_PROTOCOL = "http://203.0.113.10:80/gas/api/cms_privacy_protocol.html";
    public static final String BASE_WEB_URL = "http://203.0.113.10:80/gas/static/restaurant/index.html#/";

    /**
     * The API base URL every call goes to: the setting api.base.url (a system property), else
     * BASE_URL.
     */
    public static String getBaseUrl() {
        return System.getProperty("api.base.url", BASE_URL);
    }
}
