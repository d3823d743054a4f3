/*
 * Public fields for one room's detail, with nested ImAuthContxt and LiveUrl. Unlike
 * Video06DelBean, uid and im_appid are ints here, so they default to 0 rather than null.
 */
package com.valrovex.yipei.bean.live_bean;

import java.io.Serializable;

public class VideoDelBean implements Serializable {


    public int id;
    public int anchor_id;
    public String anchor_name;
    public String avatar;
    public String cover;
    public String title;
    public int uid;
    public String im_group;
    public int im_appid;
    public String im_sig;
    public String preset_start_time;
    public ImAuthContxt im_auth;
    public LiveUrl url;
    public int is_live;
    public int status;
    public String online;
    public String room_cover;
}
