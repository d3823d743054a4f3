/*
 * Plain public-field record of one brand, holding an id, a name and an img string.
 */
package com.valrovex.yipei.bean.home_bean;

public class Brand {

    public Integer id;
    public String name;
    public String img;
}
