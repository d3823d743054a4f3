/*
 * Carries one home or promotion entry in public fields with read-only getters, and no field has a
 * setter. Title, priceEnable and receive have no getter at all, so callers read them as plain
 * fields.
 */
package com.valrovex.yipei.bean.common;

import com.valrovex.yipei.bean.base.LadderPrice;

import java.io.Serializable;
import java.util.List;

/**
 * One entry of a home/promotion unit: a goods card, a banner or a coupon, depending on the unit.
 * targetType says where a tap goes (1/4 web url, 2 goods detail by id, 3 goods list from url,
 * 5 route url with params).
 */
public class HomeItem implements Serializable {
    public int id;
    public String name;
    public String title;
    public String img;
    public String url;
    public String params;
    public int targetType;
    public String backgroundColor;
    public String specification;
    public String manufacturerName;
    public String expirationDate;
    public String desc;
    /**
     * The selling, retail and market prices are kept as text, while giftPrice, denomination and
     * useCondition are doubles. Summing or comparing the text prices needs parsing first.
     */
    public String sellingPrice;
    public String retailPrice;
    public String marketPrice;
    public double giftPrice;
    public String preferentialPercent;
    /**
     * This field has no getter and is read directly.
     */
    public boolean priceEnable;
    public int cartBasketType;
    /**
     * A list of LadderPrice rows for tiered pricing, returned as is by getTieredPricingList.
     */
    public List<LadderPrice> tieredPricingList;
    public int minimum;
    public int maximum;
    public int quantity;
    public int piece;
    public int packages;
    /**
     * Unlike the price strings, denomination and useCondition are doubles, so they can be compared
     * with each other directly.
     */
    public double denomination;
    public double useCondition;
    /**
     * Like title and priceEnable, receive has no getter.
     */
    public int receive;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public String getParams() {
        return params;
    }

    public int getTargetType() {
        return targetType;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getSpecification() {
        return specification;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getDesc() {
        return desc;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public String getRetailPrice() {
        return retailPrice;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public double getGiftPrice() {
        return giftPrice;
    }

    public String getPreferentialPercent() {
        return preferentialPercent;
    }

    public int getCartBasketType() {
        return cartBasketType;
    }

    public List<LadderPrice> getTieredPricingList() {
        return tieredPricingList;
    }

    public int getMinimum() {
        return minimum;
    }

    public int getMaximum() {
        return maximum;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getPiece() {
        return piece;
    }

    public int getPackages() {
        return packages;
    }

    public double getDenomination() {
        return denomination;
    }

    public double getUseCondition() {
        return useCondition;
    }
}
