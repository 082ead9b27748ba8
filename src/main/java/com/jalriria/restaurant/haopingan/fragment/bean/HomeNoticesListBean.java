/*
 * A notice with an id and a title, mapped by fastjson from JSON keys of the same name.
 */
package com.jalriria.restaurant.haopingan.fragment.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class HomeNoticesListBean {

    @JSONField(name = "id")
    public String id;

    @JSONField(name = "noticeTitle")
    public String noticeTitle;
}
