package com.valrovex.yipei.bean.wheel_bean;

/**
 * A prize the user won on the wheel.
 */
public class WheMy {
    public String img;
    public String name;
    public String sys_des;
    /**
     * Time the prize was won, kept as text and not parsed here.
     */
    public String get_time;
}
