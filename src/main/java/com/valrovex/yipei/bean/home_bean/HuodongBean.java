/*
 * Public-field record of an image, a url, an int last_time and two flags that start false.
 */
package com.valrovex.yipei.bean.home_bean;

public class HuodongBean {
    public String image;
    public String url;
    public int last_time;
    public boolean show;
    public boolean select;
}
