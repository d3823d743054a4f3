package com.valrovex.yipei.bean.wheel_bean;

/**
 * A prize on the wheel.
 */
public class WheAward {
    /**
     * Image of the prize, shown next to its name on the wheel.
     */
    public String img;
    public String name;
    public String des;
}
