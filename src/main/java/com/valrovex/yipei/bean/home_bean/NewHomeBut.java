/*
 * Flat record of goods, pricing, promotion and link fields with no behaviour. The class is
 * package-private, so only code in com.valrovex.yipei.bean.home_bean can refer to it, and every
 * field stays null until assigned.
 */
package com.valrovex.yipei.bean.home_bean;

import java.util.List;

class NewHomeBut {

    public Integer isSpecialSale;
    public Integer adId;
    public Integer startTime;
    public String expirationDate;
    public Integer quantity;
    public Integer initializeMinimum;
    /**
     * Most price-named fields are strings, but promotionPrice, franchisePrice and giftPrice are
     * Integer, so those three cannot hold a fractional amount.
     */
    public String sellingPrice;
    public String img;
    public Integer piece;
    public Integer packages;
    public Integer chineseHerb;
    /**
     * The element type is left open, so code reading this list gets Object values and must cast
     * them.
     */
    public List<?> goodsLabel;
    public String specification;
    public String manufacturerName;
    public String preferentialAmount;
    public String name;
    public Integer id;
    public String marketPrice;
    public Integer promotionPrice;
    public Integer minimum;
    public Integer maximum;
    public String retailPrice;
    public String initializeSellingPrice;
    public String preferentialPercent;
    public String createTime;
    public Integer cartBasketType;
    public Integer status;
    public Integer restriction;
    public Integer franchisePrice;
    public Integer statistics;
    public String backgroundColor;
    public String couponDiscountPercent;
    public String couponPrice;
    public String desc;
    public String giftDesc;
    public Integer giftPrice;
    public Integer newTab;
    public String params;
    public Integer targetType;
    public Integer topicId;
    public String url;
}
