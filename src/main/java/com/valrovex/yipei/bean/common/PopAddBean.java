/*
 * Holds one product's price, pack size, purchase limits, stock, labels and promotion data as
 * public fields, and exposes part of it through the IGood getters. Most getters return a field
 * unchanged. getMaxNum, getMiddleNum and getPieceNum replace out-of-range values with defaults,
 * and getPieceNum falls back on getMiddleNum. Callers may read the fields directly or go through
 * the interface, and both paths see the same values.
 */
package com.valrovex.yipei.bean.common;

import com.valrovex.yipei.bean.base.LadderPrice;
import com.valrovex.yipei.bean.goods.IGood;
import com.valrovex.yipei.bean.tools_bean.ColorTabBean;

import java.util.ArrayList;
import java.util.List;

public class PopAddBean implements IGood {
    public int id;
    public double oriPrice;
    public int packages;
    public int piece;
    /**
     * Boxed, so it can be null when no value is set, unlike the primitive price fields, which
     * default to 0.
     */
    public Double couponPrice;
    public int minimum;
    public int maximum;
    public boolean priceEnable;  //价格公开

    public int restriction;
    public int cartBasketType;


    public String dosageForm;

    public String imgUrl;
    public String specification;
    public String sellingPrice;
    public String name;
    public String manufacturerName;
    public String fullCombinationId;
    public String marketPrice;//市场价
    public double retailPrice;

    public String couponMsg; //优惠券消息提示
    public int quantity;
    public String expirationDate;
    //对应同一规格的产品信息，有效期/市场价/通用名/剂型
    public List<PopAddItemBean> itemList = new ArrayList<>();
    public String licenseNumber; //生产许可证
    public String zsm; //追溯码
    public List<String> label = new ArrayList<>(); //标签
    public String unit; //单位 例：ml
    public List<LadderPrice> tieredPricingList;
    public double promotionPrice;//限时活动价格
    public int goodsId;
    public int promotionMaximum;
    public String promotionPreTime;

    public List<ColorTabBean> erp_tips = new ArrayList<>();

    @Override
    public String FullCombinationId() {
        return fullCombinationId;
    }

    /**
     * Returns maximum as is, so a negative maximum reaches the caller unchanged, unlike in
     * getMaxNum.
     */
    @Override
    public int getBuyMax() {
        return maximum;
    }

    /**
     * Concatenating with an empty string always yields a non-null String; a null sellingPrice
     * becomes the text "null".
     */
    @Override
    public String getBuyPrice() {
        return "" + sellingPrice;
    }

    @Override
    public int getCartBasketType() {
        return cartBasketType;
    }

    @Override
    public String getDateTime() {
        return expirationDate;
    }

    @Override
    public int getGoodsId() {
        return goodsId;
    }

    @Override
    public String getImg() {
        return imgUrl;
    }

    @Override
    public String getManufacturerName() {
        return manufacturerName;
    }

    /**
     * A negative maximum is treated as no limit: -1 gives 9999999, while 0 stays 0 and 50 stays
     * 50.
     */
    @Override
    public int getMaxNum() {
        return maximum < 0 ? 9999999 : maximum;
    }

    /**
     * A pack size below 1 is raised to 1, so 0 or -2 gives 1 and 12 gives 12.
     */
    @Override
    public int getMiddleNum() {
        return packages < 1 ? 1 : packages;
    }

    @Override
    public int getMinNum() {
        return minimum;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * A piece count of 0 or less falls back to the pack size: piece 0 with packages 10 gives 10,
     * and piece 0 with packages 0 gives 1 through getMiddleNum.
     */
    @Override
    public int getPieceNum() {
        return piece <= 0 ? getMiddleNum() : piece;
    }

    @Override
    public String getSpecification() {
        return specification;
    }

    @Override
    public int getStockNum() {
        return quantity;
    }


    @Override
    public boolean isPriceEnable() {
        return priceEnable;
    }

    @Override
    public int isRestriction() {
        return restriction;
    }


    @Override
    public String getUnit() {
        return unit;
    }
}
