/*
 * One claimable coupon parsed by fastjson; ReceiveCouponAdapter shows every field except
 * userCouponId.
 */
package com.jalriria.restaurant.haopingan.ui.mine.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class ReceiveCouponBean {
    @JSONField(name = "startTime")
    public String startTime;
    @JSONField(name = "endTime")
    public String endTime;
    @JSONField(name = "activePic")
    public String activePic;
    @JSONField(name = "userCouponId")
    public String userCouponId;
    @JSONField(name = "couponName")
    public String couponName;
    @JSONField(name = "orderTargetAmount")
    public double orderTargetAmount;
    @JSONField(name = "couponAmount")
    public double couponAmount;
}
