package com.valrovex.yipei.bean.home_bean;

/**
 * Holds a single business name.
 */
public class MqrqussList {

    public String business_name;
}
