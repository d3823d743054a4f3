/*
 * Public fields for one list entry; statusTag is a plain string and is not computed from is_live
 * here.
 */
package com.valrovex.yipei.bean.live_bean;

import java.io.Serializable;

public class Video06ListBean implements Serializable {

    public int id;
    public String anchor_name;
    public String avatar;
    public String cover;
    public String title;
    public int is_live;
    public String preset_start_time;
    public String online;
    public String real_online;
    public String statusTag;
}
