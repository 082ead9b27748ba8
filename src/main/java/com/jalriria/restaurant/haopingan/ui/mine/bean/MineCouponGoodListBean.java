package com.jalriria.restaurant.haopingan.ui.mine.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One item a coupon applies to. depositType is read from the depositType key, though its note
 * names storeType.
 */
public class MineCouponGoodListBean {

    //goodsId	字符串	商品 ID
    @JSONField(name = "goodsId")
    public String goodsId;
    //goodsName	字符串	商品名称
    @JSONField(name = "goodsName")
    public String goodsName;
    //goodsDiscount	demical	商品折扣
    @JSONField(name = "goodsDiscount")
    public double goodsDiscount;
    //goodsInventory	整型	库存
    @JSONField(name = "goodsInventory")
    public int goodsInventory;
    //depositType	整型	storeType:1 物价 2寄存菜 用于 优惠券不扣除库存数量
    @JSONField(name = "depositType")
    public int depositType;

}
