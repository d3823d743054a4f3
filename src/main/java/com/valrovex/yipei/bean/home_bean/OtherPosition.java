/*
 * Pairs a name string with a position code string; the no-argument constructor leaves both null.
 */
package com.valrovex.yipei.bean.home_bean;

public class OtherPosition {
    public String name;
    public String position;

    public OtherPosition() {
    }

    public OtherPosition(String name, String position) {
        this.name = name;
        this.position = position;
    }
}
