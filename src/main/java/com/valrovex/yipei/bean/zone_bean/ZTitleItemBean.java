package com.valrovex.yipei.bean.zone_bean;

/**
 * A tab of a zone goods page; tag_id or url is the filter it applies, isCheck the local selection.
 */
public class ZTitleItemBean {
    public String name;
    public String url;
    public int tag_id;
    /**
     * Client-side selection only, not part of the server data.
     */
    public boolean isCheck;
}
