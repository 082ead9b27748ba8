/*
 * One news entry parsed by fastjson. NewsAdapter shows its title and publish time but does not
 * display its id.
 */
package com.jalriria.restaurant.haopingan.fragment.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class HomeNewListBean {

    @JSONField(name = "articleTitle")
    public String articleTitle;

    @JSONField(name = "id")
    public String id;

    @JSONField(name = "publishTime")
    public String publishTime;
}
