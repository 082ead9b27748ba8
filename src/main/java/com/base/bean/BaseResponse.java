/*
 * Generic server reply envelope: message text, status code as a string, and a typed payload.
 */
package com.base.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class BaseResponse<T> {
    @JSONField(name = "msg")
    public String msg;
    @JSONField(name = "code")
    public String code;
    @JSONField(name = "ret")
    public T ret;
}
