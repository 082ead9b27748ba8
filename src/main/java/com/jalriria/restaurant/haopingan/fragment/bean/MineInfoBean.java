/*
 * Profile data for the mine screen, parsed by fastjson: nickname, phone and photo.
 */
package com.jalriria.restaurant.haopingan.fragment.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class MineInfoBean implements Serializable {
    /**
     * A fixed UID keeps deserialization matching as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 4208699115336556556L;

    @JSONField(name = "userNickName")
    public String userNickName;

    @JSONField(name = "userPhone")
    public String userPhone;

    @JSONField(name = "userPhoto")
    public String userPhoto;

}
