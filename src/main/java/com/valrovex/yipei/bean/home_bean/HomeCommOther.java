/*
 * Bundles eight separately named HomeBanner slots; any slot left unassigned stays null.
 */
package com.valrovex.yipei.bean.home_bean;

public class HomeCommOther {

    public HomeBanner teJia;
    public HomeBanner youXuan;
    public HomeBanner hotSeason;
    public HomeBanner lingXuan;
    public HomeBanner chineseMedicine;
    public HomeBanner familyHealth;
    public HomeBanner newArrivals;
    public HomeBanner clinicSpecial;


}
