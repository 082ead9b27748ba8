/*
 * Wraps one integer flag read from the disFlag key, whose values are noted on the field.
 */
package com.jalriria.restaurant.haopingan.ui.mine.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class IsNeedDistributorBean {

    //disFlag	整型	disFlag:1:需要选择配送人员   0：不需要
    @JSONField(name = "disFlag")
    public int disFlag;
}
