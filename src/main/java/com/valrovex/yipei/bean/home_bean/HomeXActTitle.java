/*
 * One activity section: a HomeXGoods list plus time, title and backdrop fields. list starts as an
 * empty ArrayList, so it is null only if null is assigned to it. The time fields are unparsed
 * Strings.
 */
package com.valrovex.yipei.bean.home_bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeXActTitle implements Serializable {

    public List<HomeXGoods> list = new ArrayList<>();

    public String startTime;
    public String endTime;
    public String now;
    public String next;
    public String title;
    public String img;
    public String url;
    public String img_backdrop;
    public String color_backdrop;

    public int target_type;


}
