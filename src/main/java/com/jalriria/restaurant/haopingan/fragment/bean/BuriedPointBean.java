/*
 * Holds one ad point parsed by fastjson, with a picture, a target link, a point name and an
 * integer type, each read from the JSON key of the same name.
 */
package com.jalriria.restaurant.haopingan.fragment.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class BuriedPointBean {

    @JSONField(name = "adPic")
    public String adPic;

    @JSONField(name = "adUrl")
    public String adUrl;

    @JSONField(name = "pointName")
    public String pointName;

    @JSONField(name = "type")
    public int type;
}
