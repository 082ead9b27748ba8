/*
 * Pairs a gasOrderId with a shopOrderId, both mapped by fastjson from keys of the same names.
 */
package com.jalriria.restaurant.haopingan.ui.order.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class OrderIdBean {

    @JSONField(name = "gasOrderId")
    public String gasOrderId;
    @JSONField(name = "shopOrderId")
    public String shopOrderId;

}
