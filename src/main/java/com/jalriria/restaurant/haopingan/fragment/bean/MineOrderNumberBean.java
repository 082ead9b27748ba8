/*
 * Order counts per status for the mine screen. Each is an int read from the JSON key of the same
 * name, and an absent key leaves the field at 0.
 */
package com.jalriria.restaurant.haopingan.fragment.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class MineOrderNumberBean {

    @JSONField(name = "deliveryCount")
    public int deliveryCount;

    @JSONField(name = "finishedCount")
    public int finishedCount;

    @JSONField(name = "obligationCount")
    public int obligationCount;

    @JSONField(name = "payedOrderCount")
    public int payedOrderCount;

    @JSONField(name = "receiveCount")
    public int receiveCount;
}
