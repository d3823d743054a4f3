/*
 * Flat record of sale item fields. Prices and times are kept as strings, and counts as Integer
 * values that stay null when unset.
 */
package com.valrovex.yipei.bean.home_bean;

public class SaleList {

    public Integer id;
    public Integer flashSaleInfoId;
    public Integer piece;
    public Integer packages;
    public String expirationTime;
    public Integer total;
    public String unit;
    public String name;
    public Integer uniqueId;
    public String createTime;
    public String picture;
    public String description;
    public String updateTime;
    public String price;
    public String specification;
    public String manufacturerName;
    /**
     * A primitive boolean, so it reads false when never set rather than null.
     */
    public boolean priceEnable;
    public String expirationDate;
    public String originalPrice;
    public Integer quantity;
    public Integer maximum;
}
