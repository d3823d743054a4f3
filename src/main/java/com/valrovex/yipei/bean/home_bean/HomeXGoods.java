/*
 * One goods tile. Prices are Strings, not numbers. priceEnable starts true, while boolean fields
 * in the other beans start false.
 */
package com.valrovex.yipei.bean.home_bean;

import java.io.Serializable;

public class HomeXGoods implements Serializable {

    public String create_time;
    public String crossed_price;
    public int id;
    public String name;
    public int now_quantity;
    public String pic;
    public String price;
    public boolean priceEnable=true;
    public int quantity;
    public String remark;
    public String specification;
}
