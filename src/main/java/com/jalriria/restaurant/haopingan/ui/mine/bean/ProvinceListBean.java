/*
 * Top level of the province, city, district tree parsed by fastjson. Implementing IPickerViewData
 * lets a province list be handed straight to a picker, which labels each entry through
 * getPickerViewText.
 */
package com.jalriria.restaurant.haopingan.ui.mine.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class ProvinceListBean implements IPickerViewData {

    //"provinceName": "北京市",
    @JSONField(name = "provinceName")
    public String provinceName;

    //"provinceId": "110000",
    @JSONField(name = "provinceId")
    public String provinceId;

    //"ret": [.....]
    @JSONField(name = "ret")
    public List<CityListBean> ret;

    @Override
    public String getPickerViewText() {
        // Only the province name is used as the label; the nested cities in ret are not consulted
        // here.
        return provinceName;
    }
}
