/*
 * Holds one goods line with ids, count and select as ints, sellingPrice as a double but
 * exchange_price as a String.
 */
package com.valrovex.yipei.bean.common;

import com.valrovex.yipei.bean.cart_bean.BaseBean;

public class CartZhList extends BaseBean {
    public int goods_id;
    public int id;
    public int num;
    public int select;
    public double sellingPrice;
    public String exchange_price;
    public String img;
    public String name;
    public String specification;
}
