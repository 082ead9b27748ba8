package com.jalriria.restaurant.haopingan.ui.mine.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Row data for CouponAdapter, whose switch handles only couponStatus values 0 to 3. Both amounts
 * are doubles.
 */
public class CouponBean {

    //couponId	整型	优惠券ID
    @JSONField(name = "couponId")
    public int couponId;
    //couponName	字符串	优惠券名称
    @JSONField(name = "couponName")
    public String couponName;
    //orderTargetAmount	订单目标金额
    @JSONField(name = "orderTargetAmount")
    public double orderTargetAmount;
    //couponAmount	优劵金额
    @JSONField(name = "couponAmount")
    public double couponAmount;
    //couponStartTime	字符串 	 优惠券开始时间
    @JSONField(name = "couponStartTime")
    public String couponStartTime;
    //couponEndTime	字符串	 优惠券结束时间
    @JSONField(name = "couponEndTime")
    public String couponEndTime;
    //couponStatus	整型	0 可使用  1未生效  2已使用  3失效
    @JSONField(name = "couponStatus")
    public int couponStatus;
    //couponDesc优惠券说明
    @JSONField(name = "couponDesc")
    public String couponDesc;
}
