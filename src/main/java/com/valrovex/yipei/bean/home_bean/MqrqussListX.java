/*
 * Holds two MqrqussList marquee lines, mqr1 and mqr2, each null until set.
 */
package com.valrovex.yipei.bean.home_bean;

public class MqrqussListX {
    public MqrqussList mqr1;
    public MqrqussList mqr2;
}
