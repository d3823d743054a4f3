/*
 * Groups four named HomeBanner image slots; each stays null until assigned.
 */
package com.valrovex.yipei.bean.home_bean;

public class HomeImg1 {

    public HomeBanner middleVertical;
    public HomeBanner bottomCross;
    public HomeBanner middleCrossOne;
    public HomeBanner middleCrossTwo;

}
