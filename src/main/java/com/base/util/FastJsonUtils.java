/*
 * Thin wrappers over fastjson's JSON class that turn JSON text into beans or lists and back.
 */
package com.base.util;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class FastJsonUtils {

    public static <T> T json2Bean(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    /**
     * Expects JSON array text; each element is mapped to clazz.
     */
    public static <T> List<T> json2List(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }

    public static String bean2Json(Object bean) {
        return JSON.toJSONString(bean);
    }

    public static String list2Json(List<?> list) {
        return JSON.toJSONString(list);
    }
}
