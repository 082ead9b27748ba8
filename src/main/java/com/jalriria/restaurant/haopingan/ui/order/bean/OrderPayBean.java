/*
 * Extends the inherited WeChat Pay fields with gasOrderId, shopOrderId and an ali_pay_url string,
 * all mapped by fastjson.
 */
package com.jalriria.restaurant.haopingan.ui.order.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class OrderPayBean extends WxPayInfoBean {
    @JSONField(name = "gasOrderId")
    public String gasOrderId;
    @JSONField(name = "shopOrderId")
    public String shopOrderId;
    @JSONField(name = "ali_pay_url")
    public String ali_pay_url;
}
