/*
 * Public-field record pairing a name and img with a color, a position and a channel.
 */
package com.valrovex.yipei.bean.home_bean;

public class HomeColorBean {

    public int id;
    public String name;
    public String img;
    public String color;
    public String position;
    public int channel;
}
