package com.valrovex.yipei.bean.home_bean;

/**
 * A marquee line: a business name, or who won which prize on the wheel.
 */
public class MqrqussList {

    public String business_name;
    public String user_name;
    public String award_name;
}
