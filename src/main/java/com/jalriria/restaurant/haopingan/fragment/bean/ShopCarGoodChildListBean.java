/*
 * One cart line item. Besides the server fields for the goods, isCheck and isHead drive
 * ShopCarAdapter. isCheck picks the check icon, and isHead shows the group header with the
 * goodType label, so a flat list of these items renders as grouped sections.
 */
package com.jalriria.restaurant.haopingan.fragment.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ShopCarGoodChildListBean implements Serializable {
    /**
     * A fixed UID keeps serialized items readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 7520979356244763925L;

    /**
     * 用于全选反选
     */
    @JSONField(name = "isCheck")
    public boolean isCheck;

    public int emptyReplace;

    @JSONField(name = "cartId")
    public String cartId;

    /**
     * Shown as text in the count view; updateGoodNumSuccess reports a new value for it.
     */
    @JSONField(name = "goodCount")
    public int goodCount;

    @JSONField(name = "goodDeposit")
    public double goodDeposit;

    @JSONField(name = "goodId")
    public String goodId;

    @JSONField(name = "goodName")
    public String goodName;

    @JSONField(name = "goodPhoto")
    public String goodPhoto;

    /**
     * Formatted with %s in the cart row, so 8.5 shows as "¥8.5".
     */
    @JSONField(name = "goodPrice")
    public double goodPrice;

    /**
     * 0:在线订气,其他:燃气设备
     */
    @JSONField(name = "goodType")
    public int goodType;

    @JSONField(name = "goodsDiscount")
    public double goodsDiscount;

    /**
     * 是否是组的头部
     */
    @JSONField(name = "isHead")
    public boolean isHead;

    @JSONField(name = "payDeposit")
    public int payDeposit;
}
