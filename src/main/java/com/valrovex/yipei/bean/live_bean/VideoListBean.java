/*
 * Public fields for a list entry; id is a String here, so it is null until set rather than 0.
 */
package com.valrovex.yipei.bean.live_bean;

import java.io.Serializable;

public class VideoListBean implements Serializable {

    public String id;
    public String anchor_name;
    public String avatar;
    public String cover;
    public String title;
    public int is_live;
    public String preset_start_time;
    public String online;
}
