/*
 * Describes one ordered shop item for fastjson, with its id, gas quantity and two yes/no flags.
 */
package com.jalriria.restaurant.haopingan.ui.order.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * emptyReplace and payDeposit use 1 for yes and 0 for no, the same values the confirm-order
 * adapters draw as on/off icons.
 */
public class OrderUploadBean {
    /**
     * 商城商品ID
     */
    @JSONField(name = "shopGoodId")
    public String shopGoodId;
    /**
     * 气品数量
     */
    @JSONField(name = "gasGoodNum")
    public int gasGoodNum;
    /**
     * 是否换瓶 1是 0否
     */
    @JSONField(name = "emptyReplace")
    public int emptyReplace;
    /**
     * 是否需要交纳押金 1是 0否
     */
    @JSONField(name = "payDeposit")
    public int payDeposit;
}
