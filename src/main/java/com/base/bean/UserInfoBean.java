/*
 * Serializable user record whose public fields fastjson fills from JSON keys of the same names.
 */
package com.base.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class UserInfoBean implements Serializable {
    /**
     * A fixed ID keeps stored serialized instances readable when the class changes.
     */
    private static final long serialVersionUID = -7602520962825042942L;
    @JSONField(name = "userPhone")
    public String userPhone;
    @JSONField(name = "token")
    public String token;
    @JSONField(name = "isNew")
    public int isNew;
    @JSONField(name = "tempToken")
    public String tempToken;
    @JSONField(name = "curtime")
    public String curtime;
    @JSONField(name = "isShopDistribution")
    public int isShopDistribution;
}
