/*
 * Groups three HomeUnit sections: a banner, a hot-sale unit and a time-limited flash-sale unit.
 */
package com.valrovex.yipei.bean.common;

public class QixieInfo {
    public HomeUnit instrumentBanner;
    public HomeUnit instrumentHotSale;
    public HomeUnit instrumentActive;//限时抢购

}
