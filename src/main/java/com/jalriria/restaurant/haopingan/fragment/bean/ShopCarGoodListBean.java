/*
 * One group of cart items that share a goodType, in the form the cart view receives through
 * initShopCarData.
 */
package com.jalriria.restaurant.haopingan.fragment.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ShopCarGoodListBean {

    @JSONField(name = "goodList")
    public List<ShopCarGoodChildListBean> goodList;

    @JSONField(name = "goodType")
    public int goodType;
}
