package com.valrovex.yipei.bean.zone_bean;

import java.io.Serializable;

/**
 * A group-buy session tab. status 1 running (ends at end_time), 2 upcoming (starts at start_time),
 * anything else ended; times are "yyyy-MM-dd HH:mm:ss". isClick is the local selection.
 */
public class ZPtTopListBean implements Serializable {
    public int id;
    public String title;
    /**
     * Only 1 and 2 have a meaning; any other value, 0 included, counts as ended.
     */
    public int status;
    public String start_time;
    public String end_time;
    public boolean isClick;
}
