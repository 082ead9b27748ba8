/*
 * One city parsed by fastjson, with its id, name and the districts under the "ret" key, forming
 * the middle level of a province, city, district tree.
 */
package com.jalriria.restaurant.haopingan.ui.mine.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class CityListBean {

    //	"cityId": "110100",
    @JSONField(name = "cityId")
    public String cityId;

    //	"cityName": "北京城区",
    @JSONField(name = "cityName")
    public String cityName;

    //"ret": [.....]
    @JSONField(name = "ret")
    public List<AreaListBean> ret;

}
