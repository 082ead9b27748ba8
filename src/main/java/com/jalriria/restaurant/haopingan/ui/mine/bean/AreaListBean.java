/*
 * Holds one district parsed by fastjson from the areaName and areaId keys; it is the leaf level
 * under a city.
 */
package com.jalriria.restaurant.haopingan.ui.mine.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class AreaListBean {

    //      "areaName": "东城区",
    //      "areaId": "110101"
    @JSONField(name = "areaName")
    public String areaName;

    @JSONField(name = "areaId")
    public String areaId;

}
