/*
 * Delivery-person record parsed by fastjson, with disId and userName; the adapter shows only the
 * name.
 */
package com.jalriria.restaurant.haopingan.ui.mine.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class DeliveryListBean {

    @JSONField(name = "disId")

    public String disId;
    @JSONField(name = "userName")

    public String userName;
}
