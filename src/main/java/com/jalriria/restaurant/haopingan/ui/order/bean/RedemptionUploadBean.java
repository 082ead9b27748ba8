/*
 * Describes one gas good for points redemption, with fields fastjson maps by their exact key
 * names. RedemptionAdapter reads all fields except gasGoodId and gasGoodNum to draw its row.
 */
package com.jalriria.restaurant.haopingan.ui.order.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Points and deposit are doubles, so when concatenated into text a whole amount such as 30 shows
 * as "30.0".
 */
public class RedemptionUploadBean {
    /**
     * 气品ID
     */
    @JSONField(name = "gasGoodId")
    public String gasGoodId;
    /**
     * 气品名称
     */
    @JSONField(name = "gasGoodName")
    public String gasGoodName;
    /**
     * 气品图片
     */
    @JSONField(name = "gasGoodPic")
    public String gasGoodPic;
    /**
     * 所需气品数量
     */
    @JSONField(name = "gasGoodNum")
    public int gasGoodNum;
    /**
     * 兑换所需积分
     */
    @JSONField(name = "gasGoodIntegral")
    public double gasGoodIntegral;
    /**
     * 气品押金
     */
    @JSONField(name = "gasGoodDeposit")
    public double gasGoodDeposit;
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
