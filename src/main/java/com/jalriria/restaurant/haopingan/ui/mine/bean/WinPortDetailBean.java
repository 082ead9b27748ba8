package com.jalriria.restaurant.haopingan.ui.mine.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Shop listing detail. averagePrice is a double but rentMoney is a string, so comparing the two
 * needs parsing first. shopPhoto4 and shopPhoto5 are described as arrays but typed String, so each
 * holds its raw value as one string. shopNature, shopState and shopType are plain ints, and only
 * the codes listed in their notes have a stated meaning.
 */
public class WinPortDetailBean {
    //    averagePrice	平均价格 / 月
    @JSONField(name = "averagePrice")
    public double averagePrice;
    //    contanctPhone	字符串	店铺联系电话
    @JSONField(name = "contanctPhone")
    public String contanctPhone;
    //    shopArea	字符串	店铺面积段
    @JSONField(name = "shopArea")
    public String shopArea;
    //    shopDescribe	字符串	店铺描述
    @JSONField(name = "shopDescribe")
    public String shopDescribe;
    //    businessType	字符串	业务类型
    @JSONField(name = "businessType")
    public String businessType;
    //    shopDepth	demical	进深
    @JSONField(name = "shopDepth")
    public double shopDepth;
    //    shopFaceWidth	demical	面宽
    @JSONField(name = "shopFaceWidth")
    public double shopFaceWidth;
    //    shopFloor	整型	所在楼层
    @JSONField(name = "shopFloor")
    public int shopFloor;
    //    shopFloorCount	整型	楼层个数
    @JSONField(name = "shopFloorCount")
    public int shopFloorCount;
    //    shopId	铺位信息 ID
    @JSONField(name = "shopId")
    public String shopId;
    //    shopNature	整型	店铺性质
    //    10：商号商铺
    //    20：住宅或经济适用房
    //    30：公共设施店面
    @JSONField(name = "shopNature")
    public int shopNature;
    //    shopRegionId	区域标识 ID
    @JSONField(name = "shopRegionId")
    public String shopRegionId;
    //    storeyHeight	demical	层高
    @JSONField(name = "storeyHeight")
    public double storeyHeight;
    //    shopPhoto1	字符串	照片 1
    @JSONField(name = "shopPhoto1")
    public String shopPhoto1;
    //    shopPhoto2	字符串	照片 2
    @JSONField(name = "shopPhoto2")
    public String shopPhoto2;
    //    shopPhoto3	字符串	照片 3
    @JSONField(name = "shopPhoto3")
    public String shopPhoto3;
    //    shopPhoto4	字符串	多媒体 数组 ：图片数组
    @JSONField(name = "shopPhoto4")
    public String shopPhoto4;
    //    shopPhoto5	字符串	多媒体数组：视频数组
    @JSONField(name = "shopPhoto5")
    public String shopPhoto5;
    //    shopTitle	字符串	商铺标题
    @JSONField(name = "shopTitle")
    public String shopTitle;
    //    rentMoney	字符串	租金
    @JSONField(name = "rentMoney")
    public String rentMoney;
    //    shopAddress	字符串	商铺联系地址
    @JSONField(name = "shopAddress")
    public String shopAddress;
    //    shopRegion	字符串	商铺位置数组
    @JSONField(name = "shopRegion")
    public String shopRegion;
    //    shopState	整型	商铺状态
    //    10 待认领
    //    20 已认领
    @JSONField(name = "shopState")
    public int shopState;
    //    shopType	整型	商铺类型
    //    1 悦店铺
    //    2 找铺位
    @JSONField(name = "shopType")
    public int shopType;

}
