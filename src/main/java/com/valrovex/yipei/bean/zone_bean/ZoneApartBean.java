package com.valrovex.yipei.bean.zone_bean;

import java.io.Serializable;

/**
 * Which zone page to open: url names the zone kind (e.g. "diyZone", "specialZone"), id the group.
 */
public class ZoneApartBean implements Serializable {
    /**
     * Kept as text, unlike the int ids of the other zone beans.
     */
    public String id;
    public String title;
    public String url;
}
