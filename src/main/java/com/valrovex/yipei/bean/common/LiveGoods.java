/*
 * Holds one goods record (name, image, price, quantity limits, packaging and stock) and exposes it
 * through IGood so shared goods code can read it. Several IGood getters adjust raw fields on the
 * way out: negative limits become a large ceiling or zero, and packaging counts below one become
 * one. The price is returned as a string, and the cart basket type is always 6.
 */
package com.valrovex.yipei.bean.common;

import com.valrovex.yipei.bean.goods.IGood;

public class LiveGoods implements IGood {

    private int id;
    private String goodsName;
    private String thumbUrl;
    private String specification;
    private String expiration;
    private String manufacturer;
    private double sellingPrice;
    private int minimum;
    private String unit;
    private int limitedQuantity;//限购
    private int packages;//包装
    private int piece;
    /**
     * Written by setStock but never read; getStock returns a constant instead.
     */
    private int stock;
    private boolean priceEnable;
    /**
     * Read only through isRestriction; the class has no setter for it, so it stays 0 unless
     * changed elsewhere.
     */
    private int restriction;

    public void setId(int id) {
        this.id = id;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setLimitedQuantity(int limitedQuantity) {
        this.limitedQuantity = limitedQuantity;
    }

    private int roomId;
    private String licenseNumber;
    private int maximumQuantity;//最大购买数量
    private int onSale;

    public String getExpiration() {
        return expiration;
    }

    public int getId() {
        return id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public int getLimitedQuantity() {
        return limitedQuantity;
    }

    public int getMaximumQuantity() {
        // A negative maximum is reported as 0, e.g. -1 gives 0 and 8 gives 8; getStockNum applies
        // the same rule.
        if (maximumQuantity <0){
            return 0;
        }
        return maximumQuantity;
    }

    public int getOnSale() {
        return onSale;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public void setMaximumQuantity(int maximumQuantity) {
        this.maximumQuantity = maximumQuantity;
    }

    public void setOnSale(int onSale) {
        this.onSale = onSale;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    public int getMinimum() {
        return minimum;
    }

    public int getPackages() {
        return packages;
    }

    public int getPiece() {
        return piece;
    }

    public boolean isPriceEnable() {
        return priceEnable;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setSellingPrice(double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setMinimum(int minimum) {
        this.minimum = minimum;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setPackages(int packages) {
        this.packages = packages;
    }

    public void setPiece(int piece) {
        this.piece = piece;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setPriceEnable(boolean priceEnable) {
        this.priceEnable = priceEnable;
    }

    @Override
    public String getName() {
        return goodsName;
    }

    @Override
    public String getImg() {
        return thumbUrl;
    }

    @Override
    public int getMinNum() {
        return minimum;
    }

    @Override
    public int getMaxNum() {
        // A negative purchase limit means no limit and maps to 9999999, e.g. -1 gives 9999999 and
        // 5 gives 5; 0 stays 0.
        return limitedQuantity < 0 ? 9999999 : limitedQuantity;
    }

    @Override
    public int getMiddleNum() {
        // Packaging below one is reported as 1, so callers always get at least 1, e.g. 0 or -3
        // give 1.
        return packages < 1 ? 1 : packages;
    }

    @Override
    public int getBuyMax() {
        // Unlike getMaximumQuantity and getStockNum, returns maximumQuantity unclamped, so it can
        // be negative.
        return maximumQuantity;
    }
    @Override
    public int getStockNum() {
        // The stock reported to IGood callers is the clamped maximum quantity, not the stock
        // field.
        return maximumQuantity < 0 ? 0 : maximumQuantity;
    }

    @Override
    public int getPieceNum() {
        // Pieces below one are reported as 1, e.g. 0 gives 1.
        return piece < 1 ? 1 : piece;
    }

    @Override
    public String FullCombinationId() {
        // This type has no combination id, so IGood callers get null.
        return null;
    }

    @Override
    public String getBuyPrice() {
        // Concatenation uses Double.toString formatting, e.g. 12.5 gives "12.5" and 10 gives
        // "10.0".
        return sellingPrice + "";
    }

    @Override
    public int getGoodsId() {
        return id;
    }

    @Override
    public String getManufacturerName() {
        return manufacturer;
    }

    @Override
    public int isRestriction() {
        return restriction;
    }

    public int getStock() {
        // Constant value, whatever was passed to setStock.
        return 999999999;
    }

    @Override
    public int getCartBasketType() {
        // Every instance reports basket type 6.
        return 6;
    }

    @Override
    public String getDateTime() {
        // The expiration string is what callers receive as the date-time value.
        return expiration;
    }

    @Override
    public String getUnit() {
        return unit;
    }

    @Override
    public String getSpecification() {
        return specification;
    }
}
