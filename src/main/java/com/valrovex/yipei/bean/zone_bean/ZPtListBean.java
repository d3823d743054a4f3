package com.valrovex.yipei.bean.zone_bean;

/**
 * A group-buy goods row; num is the local quantity to join with, kept within minimum..maximum
 * (steps of minimum when is_doubling is set).
 */
public class ZPtListBean {
    public int group_purchase_goods_id;
    public String name;
    public String picture;
    public String manufacturer_name;
    public String specification;
    public String expiration_date;
    public String price;
    public String selling_price;
    public int minimum;
    public int maximum;
    /**
     * Nonzero makes num move in steps of minimum, e.g. minimum 5 allows 5, 10, 15 up to maximum.
     */
    public int is_doubling;
    public int people_number_actual;
    public int buy_number_actual;
    public int quantity_virtual;
    /**
     * Client-side only; any change must keep it within minimum..maximum.
     */
    public int num;
}
