/*
 * A title tab with a type code. isChack starts false, and the no-argument constructor leaves title
 * null and type 0.
 */
package com.valrovex.yipei.bean.home_bean;

public class HomeButTitleInfo{

    public String title;
    public boolean isChack;
    public int type;

    public HomeButTitleInfo(String title, int type) {
        this.title = title;
        this.type = type;
    }

    public HomeButTitleInfo() {

    }
}
