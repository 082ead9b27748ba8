/*
 * One hot product from the home feed, filled by fastjson from JSON keys that match each field
 * name. HomeAdapter reads only goodsPhoto1, hotProdName and goodsPrice. The other photos, gift
 * points, enable flag, sort order and add time are carried along unused there.
 */
package com.jalriria.restaurant.haopingan.fragment.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class HomeHotGoodsBean {

    @JSONField(name = "addTime")
    public String addTime;

    @JSONField(name = "giftPoint")
    public int giftPoint;

    @JSONField(name = "goodsPhoto1")
    public String goodsPhoto1;

    @JSONField(name = "goodsPhoto2")
    public String goodsPhoto2;

    @JSONField(name = "goodsPhoto3")
    public String goodsPhoto3;

    @JSONField(name = "goodsPhoto4")
    public String goodsPhoto4;

    @JSONField(name = "goodsPhoto5")
    public String goodsPhoto5;

    /**
     * Parsed as a double, then shown by HomeAdapter with that type's default formatting.
     */
    @JSONField(name = "goodsPrice")
    public double goodsPrice;

    @JSONField(name = "hotProdName")
    public String hotProdName;

    @JSONField(name = "id")
    public String id;

    @JSONField(name = "isEnable")
    public int isEnable;

    @JSONField(name = "sort")
    public int sort;
}
