/*
 * Holds one goods record parsed from JSON by fastjson. Prices are kept as strings, so the adapter
 * can prefix them with "¥" and show them as sent, with no number formatting.
 */
package com.jalriria.restaurant.haopingan.ui.home.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class GoodListBean {
    @JSONField(name = "id")
    public String id;
    @JSONField(name = "goodsPhoto")
    public String goodsPhoto;
    @JSONField(name = "equipmentName")
    public String equipmentName;
    @JSONField(name = "commodityPrice")
    public String commodityPrice;
    @JSONField(name = "promotionalPrice")
    public String promotionalPrice;
    @JSONField(name = "marketPrice")
    public String marketPrice;
}
