/*
 * One home banner as parsed by fastjson, with its id, name, picture, link and share link; every
 * field reads the JSON key of the same name.
 */
package com.jalriria.restaurant.haopingan.fragment.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class HomeBannerListBean {

    @JSONField(name = "bannerId")
    public String bannerId;

    @JSONField(name = "bannerName")
    public String bannerName;

    @JSONField(name = "bannerPic")
    public String bannerPic;

    @JSONField(name = "bannerUrl")
    public String bannerUrl;

    @JSONField(name = "shareUrl")
    public String shareUrl;
}
