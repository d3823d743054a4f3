/*
 * Serializable holder for five public HomeUnit fields, read and written directly without
 * accessors.
 */
package com.valrovex.yipei.bean.goods;

import com.valrovex.yipei.bean.common.HomeUnit;

import java.io.Serializable;

public class ClinicBean implements Serializable {

    public HomeUnit clinicCarefullyChosen;
    public HomeUnit clinicBanner;

    public HomeUnit clinicRecommend;
    public HomeUnit clinicHotSale;
    public HomeUnit clinicNewArrivals;

}
