package com.jalriria.restaurant.haopingan.ui.mine.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class MineCouponBean {

    //userType	用户类型 1 全局 2 专属
    @JSONField(name = "userType")
    public int userType;
    //couponId	优惠券ID
    @JSONField(name = "couponId")
    public String couponId;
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
    //couponUserType	整型	优惠券类型1满减，2折扣
    @JSONField(name = "couponUserType")
    public int couponUserType;
    //discountType	整型	discountType:1:单品 2:全场
    @JSONField(name = "discountType")
    public int discountType;
    //notUseReason	字符串	notUseReason:1：不能参与此次活动
    //2：组合包商品不享受优惠
    //5：菜品跟优惠券条件不一致
    @JSONField(name = "notUseReason")
    public String notUseReason;
    //lstGoods	适用菜品集合
    @JSONField(name = "lstGoods")
    public List<MineCouponGoodListBean> lstGoods;

    /**
     * Display state for MineCouponAdapter. Because it carries an annotation, it is also read from
     * JSON if a response includes it.
     */
    @JSONField(name = "isShowMore")
    public boolean isShowMore;

    public MineCouponBean() {
    }

    /**
     * Copies only the listed fields. userType, notUseReason and isShowMore keep their defaults, so
     * the copy starts collapsed.
     */
    public MineCouponBean(MineCouponBean bean) {
        couponId = bean.couponId;
        couponName = bean.couponName;
        orderTargetAmount = bean.orderTargetAmount;
        couponAmount = bean.couponAmount;
        couponStartTime = bean.couponStartTime;
        couponEndTime = bean.couponEndTime;
        couponStatus = bean.couponStatus;
        couponDesc = bean.couponDesc;
        couponUserType = bean.couponUserType;
        discountType = bean.discountType;
        // The goods list is shared by reference, so a change to it shows in both beans.
        lstGoods = bean.lstGoods;
    }

}
