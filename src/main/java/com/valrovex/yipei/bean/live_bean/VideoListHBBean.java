/*
 * Public fields for one item tied to a room by room_id; duration and create_time are kept as raw
 * strings.
 */
package com.valrovex.yipei.bean.live_bean;

import java.io.Serializable;

public class VideoListHBBean implements Serializable {


    public int id;
    public int room_id;
    public String title;
    public String cover;
    public String anchor_name;
    public String avatar;
    public String duration;
    public String create_time;
    public String url;
}
