/*
 * Title entry with an int type and a boolean flag; both constructors leave the flag false.
 */
package com.valrovex.yipei.bean.hunt_bean;

public class HuntBangTitleBean {
    public String title;
    public boolean isChack;
    public int type;

    public HuntBangTitleBean(String title, int type) {
        this.title = title;
        this.type = type;
    }

    public HuntBangTitleBean() {

    }
}
