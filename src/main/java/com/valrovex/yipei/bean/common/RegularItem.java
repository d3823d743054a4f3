/*
 * Holds one product row as private fields behind plain getters and setters. The fields cover a
 * price text, specification, favorite status, ids, name, manufacturer, picture, stock, unit,
 * labels, and the purchase-limit and packing numbers. No getter adjusts its value, so minimum,
 * maximum, packages and piece come back exactly as stored. Unlike PopAddBean, it substitutes no
 * default for a negative maximum or for a zero packages or piece.
 */
package com.valrovex.yipei.bean.common;

import java.util.List;

public class RegularItem {

    /**
     * sellingPrice : 102.50
     * specification : 10mL(含Basiliximab 20mg,需加200mL的0.9%NaCl稀释)
     * favoriteStatus : 2
     * goodsId : 1262269665
     * restriction : 1 限买数量
     * goodsName : 赛尼哌
     * cumulative : 1
     * packages : 1
     * minimum : 1
     * number : 2
     * maximum : 9999999
     * quantity : 9601
     * unit : mL
     * label : []
     * piece : 0
     * cartBasketType : 1
     */

    private String sellingPrice;
    private String specification;
    private int favoriteStatus;
    private int goodsId;
    private int restriction;
    private String goodsName;
    private int cumulative;
    private int packages;
    private int minimum;
    private int number;
    /**
     * The sample above shows 9999999, the same value PopAddBean.getMaxNum returns for a negative
     * maximum, but here a negative value passes through unchanged.
     */
    private int maximum;
    private String picture;
    private int quantity;
    private String unit;
    /**
     * A piece of 0, as in the sample, is returned as 0 here, whereas PopAddBean.getPieceNum would
     * fall back to the pack size.
     */
    private int piece;
    private int cartBasketType;
    private String manufacturer;
    /**
     * The wildcard type leaves the element type unchecked, so callers must cast each element, and
     * the sample shows it can arrive empty.
     */
    private List<?> label;

    public int getCartBasketType() {
        return cartBasketType;
    }

    public int getCumulative() {
        return cumulative;
    }

    public int getFavoriteStatus() {
        return favoriteStatus;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public List<?> getLabel() {
        return label;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public int getMaximum() {
        return maximum;
    }

    public int getMinimum() {
        return minimum;
    }

    public int getNumber() {
        return number;
    }

    public int getPackages() {
        return packages;
    }

    public String getPicture() {
        return picture;
    }

    public int getPiece() {
        return piece;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getRestriction() {
        return restriction;
    }

    /**
     * The price is kept as text, so a value such as 102.50 keeps its two decimals as received and
     * must be parsed before any arithmetic.
     */
    public String getSellingPrice() {
        return sellingPrice;
    }

    public String getSpecification() {
        return specification;
    }

    public String getUnit() {
        return unit;
    }

    public void setCartBasketType(int cartBasketType) {
        this.cartBasketType = cartBasketType;
    }

    public void setCumulative(int cumulative) {
        this.cumulative = cumulative;
    }

    public void setFavoriteStatus(int favoriteStatus) {
        this.favoriteStatus = favoriteStatus;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setLabel(List<?> label) {
        this.label = label;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setMaximum(int maximum) {
        this.maximum = maximum;
    }

    public void setMinimum(int minimum) {
        this.minimum = minimum;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPackages(int packages) {
        this.packages = packages;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPiece(int piece) {
        this.piece = piece;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setRestriction(int restriction) {
        this.restriction = restriction;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
