package com.jalriria.restaurant.haopingan.ui.mine.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Serializable, so a shop can be passed in an Intent or Bundle extra.
 */
public class ShopListBean implements Serializable {

    /**
     * Keeping this value fixed lets earlier serialized instances still deserialize after
     * compatible field changes.
     */
    private static final long serialVersionUID = -5832619742058144714L;
    //    resId	门店 ID
    @JSONField(name = "resId")
    public String resId;
    //    resName	字符串	门店名称
    @JSONField(name = "resName")
    public String resName;
    //    resConsignee	字符串	门店收货人
    @JSONField(name = "resConsignee")
    public String resConsignee;
    //    resAddress	字符串	门店收货人地址
    @JSONField(name = "resAddress")
    public String resAddress;
    //    shopRegionId	字符串	门店地址 ID
    @JSONField(name = "shopRegionId")
    public String shopRegionId;
    //    defaultFlag	整型	是否默认地址
    @JSONField(name = "defaultFlag")
    public int defaultFlag;
    @JSONField(name = "consigneePhone")
    public String consigneePhone;

}
