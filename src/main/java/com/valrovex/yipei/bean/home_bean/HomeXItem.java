/*
 * Declares the same seven HomeXActTitle fields as HomeFloorItem; each is null until assigned.
 */
package com.valrovex.yipei.bean.home_bean;

public class HomeXItem {
    public HomeXActTitle flashSaleData;
    public HomeXActTitle gift;
    public HomeXActTitle groupPurchaseData;
    public HomeXActTitle hotProduct;
    public HomeXActTitle promotional;
    public HomeXActTitle specialFlash;
    public HomeXActTitle jingpinProduct;

}
