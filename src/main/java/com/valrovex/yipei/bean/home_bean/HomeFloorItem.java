/*
 * Holds seven HomeXActTitle sections, the same field names and types that HomeXItem declares.
 */
package com.valrovex.yipei.bean.home_bean;

public class HomeFloorItem {
    public HomeXActTitle flashSaleData;
    public HomeXActTitle gift;
    public HomeXActTitle groupPurchaseData;
    public HomeXActTitle hotProduct;
    public HomeXActTitle promotional;
    public HomeXActTitle specialFlash;
    public HomeXActTitle jingpinProduct;
}
