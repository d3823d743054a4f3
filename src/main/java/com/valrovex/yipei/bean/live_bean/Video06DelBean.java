/*
 * Public mutable fields describing one room's detail, nesting ImAuthContxt, LiveUrl and
 * LiveActivityInfo. Only uid has an accessor with logic.
 */
package com.valrovex.yipei.bean.live_bean;

import android.text.TextUtils;

import java.io.Serializable;

import liveinfo.LiveActivityInfo;

public class Video06DelBean implements Serializable {


    public int id;
    public int anchor_id;
    public String anchor_name;
    public String avatar;
    public String cover;
    public String title;
    public String uid;
    public String im_group;
    public String im_appid;
    public String preset_start_time;
    public ImAuthContxt im_auth;
    public LiveUrl url;
    public int is_live;
    public int status;
    public String online;
    public String real_online;
    public String now_time;
    public String delay_time;
    public LiveActivityInfo activity_list;
    public int sleep_time;
    public int time;
    public String im_sig;
    public String room_cover;

    /**
     * Returns "" instead of null when uid is null or empty, as checked by TextUtils.isEmpty, so
     * callers can concatenate or compare the result without a null check. The field itself is left
     * unchanged.
     */
    public String getUid() {
        if (TextUtils.isEmpty(uid)) {
            return "";
        }
        return uid;
    }
}
