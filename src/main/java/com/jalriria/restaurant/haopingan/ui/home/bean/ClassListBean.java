/*
 * Holds one category, id and name, parsed from JSON by fastjson.
 */
package com.jalriria.restaurant.haopingan.ui.home.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class ClassListBean {
    @JSONField(name = "classId")
    public String classId;
    @JSONField(name = "className")
    public String className;
}
