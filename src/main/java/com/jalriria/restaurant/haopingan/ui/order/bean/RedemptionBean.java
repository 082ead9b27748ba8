/*
 * Holds a gasOrderId and an integer payFlag, mapped by fastjson from keys of the same names.
 */
package com.jalriria.restaurant.haopingan.ui.order.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class RedemptionBean {
    /**
     * 订单ID
     */
    @JSONField(name = "gasOrderId")
    public String gasOrderId;
    /***
     * 支付标识
     */
    @JSONField(name = "payFlag")
    public int payFlag;
}
