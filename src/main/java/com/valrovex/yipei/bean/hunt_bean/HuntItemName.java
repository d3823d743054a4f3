/*
 * Holds a manufacturer string and a name string behind getters and setters; both are null until
 * set.
 */
package com.valrovex.yipei.bean.hunt_bean;

public class HuntItemName {
    //第一位为药企 第二位为商品名
    private String firstManufacturer;

    private String name;

    public String getFirstManufacturer() {
        return firstManufacturer;
    }

    public String getName() {
        return name;
    }

    public void setFirstManufacturer(String firstManufacturer) {
        this.firstManufacturer = firstManufacturer;
    }

    public void setName(String name) {
        this.name = name;
    }
}
