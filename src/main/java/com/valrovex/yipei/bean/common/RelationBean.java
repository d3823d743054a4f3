package com.valrovex.yipei.bean.common;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable so an activity can be passed whole between screens.
 */
public class RelationBean implements Serializable {
    // banner url 如果为普通活动 则为,APP站展示图。 如果为千人千面 则为 PC站展示图
    public String appCoverPictureUrl;
    //APP站展示图
    public String appAdvertisementPictureUrl;
    //PC站活动页面专题图
    public String webAdvertisementPictureUrl;
    //Pc站活动网站标题(此处显示banner url) 千人千面显示无
    public String webCoverPictureUrl;

    public int id;//活动id
    //单品活动 品牌活动 专题活动 专题活动内部分类 千人千面
    //type 有两种可能 一种分类可能   SINGLE_PRODUCT 单品活动   BRAND_PRODUCT 品牌活动(有子专题)'  SUBJECT_PRODUCT 专题活动 二 时间可能 现在 今日  预备 明日 备货
    // 前段需要根据 status 显示 预备  now 显示 今日
    public String type;
    public String name;//活动标题
    public String description;
    /**
     * Start and end are kept as longs; their unit is set by the server.
     */
    public long startDate;//开始时间
    public long endDate;//结束时间
    public String appCoverColor;  //状态颜色
    public String status;  //状态 即将开始 1 开始倒计时2

    public List<RelationGoodList> goods;

    /**
     * A plain field that no getter exposes, kept alongside the goods list.
     */
    public int goods_index;

    public String goodSum;//货品数量
    public String now;

    public List<Integer> goodsIds;
}
