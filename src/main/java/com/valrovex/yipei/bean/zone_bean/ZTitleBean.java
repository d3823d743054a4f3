package com.valrovex.yipei.bean.zone_bean;

/**
 * A top tab of the zone page: url picks the zone kind, banner_app is its banner image; isCheck is
 * the local selection.
 */
public class ZTitleBean {
    public int id;
    public String name;
    public String url;
    public String banner_app;
    /**
     * Client-side selection only, not part of the server data.
     */
    public boolean isCheck;
}
