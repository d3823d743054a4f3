/*
 * One banner slot with display fields, target fields and an optional Goods list. It is
 * Serializable, so Goods must be Serializable too whenever list holds elements. isCheck starts
 * false.
 */
package com.valrovex.yipei.bean.home_bean;

import com.valrovex.yipei.bean.goods.Goods;

import java.io.Serializable;
import java.util.List;

public class HomeBanner implements Serializable {

    public List<Goods> list;

    public int id;
    public String background_color;
    public String name;
    public String params;
    public String goods_package_id;
    public String url;
    public String img;
    public int new_tab;
    public int goods_id;
    public int target_type;
    public int adId;

    public String desc; // 描述
    public String color_bk; // 背景色
    public String img_bk; // 背景图

    public boolean isCheck;
}
