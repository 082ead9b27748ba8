/*
 * Holds an isNew flag and a list of MineCouponBean coupons, mapped by fastjson from JSON keys of
 * the same names.
 */
package com.jalriria.restaurant.haopingan.ui.order.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalriria.restaurant.haopingan.ui.mine.bean.MineCouponBean;

import java.util.List;

public class ConfirmOrderCouponBean {
    @JSONField(name = "isNew")
    public int isNew;
    @JSONField(name = "lstCoupons")
    public List<MineCouponBean> lstCoupons;
}
