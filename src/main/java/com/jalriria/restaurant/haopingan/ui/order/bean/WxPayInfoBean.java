/*
 * Holds WeChat Pay app-payment fields as strings mapped by fastjson: app id, nonce, partner id,
 * prepay id, timestamp, package value, signature and extra data.
 */
package com.jalriria.restaurant.haopingan.ui.order.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 微信支付信息bean
 */

public class WxPayInfoBean {
    @JSONField(name = "appid")
    public String appid;
    @JSONField(name = "noncestr")
    public String noncestr;
    @JSONField(name = "partnerid")
    public String partnerid;
    @JSONField(name = "prepayid")
    public String prepayid;
    @JSONField(name = "timestamp")
    public String timestamp;
    /**
     * Uses the key packageValue because package is a Java reserved word and cannot name a field.
     */
    @JSONField(name = "packageValue")
    public String packageValue;
    @JSONField(name = "sign")
    public String sign;
    @JSONField(name = "extData")
    public String extData;
}
