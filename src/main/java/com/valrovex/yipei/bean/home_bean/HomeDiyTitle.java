/*
 * A section header with its HomeXGoods list and display and target fields. goods_package_id is an
 * int here, while HomeBanner keeps its field of the same name as a String.
 */
package com.valrovex.yipei.bean.home_bean;

import java.util.List;

public class HomeDiyTitle {

    public List<HomeXGoods> list;

    public int goods_package_id;
    public int new_tab;
    public int statistics;
    public String params;
    public String img;
    public int target_type;
    public String url;
    public String img_backdrop;
    public String title;
    public String color_backdrop;
    public String name;
}
