/*
 * Holds a nested data tree with no logic of its own. The outer object carries a long now, start
 * and end times as text, a status, a time string and a list of TypeItem entries. Each TypeItem
 * pairs an int type with one TypeResult, and each TypeResult carries its own timing fields and a
 * list of Goods. Nothing here parses the time strings or checks that values at different levels
 * agree.
 */
package com.valrovex.yipei.bean.common;

import com.valrovex.yipei.bean.base.GoodsImg;

import java.util.List;

/**
 * The outer level of the tree: a reader walks typeList, then each TypeItem's result, then that
 * result's goodsList to reach single Goods. Any of those links can be null, because no constructor
 * fills them.
 */
public class SeckillItem {

    /**
     * Kept as a long beside the string times. Nothing here converts between the two, so comparing
     * now with startTime or endTime is left to the caller.
     */
    private long now;
    private String endTime;
    private String startTime;
    private int status;
    private String time;
    private List<TypeItem> typeList;
    /**
     * Starts at -1 instead of Java's default 0, so until setLocalStatus runs it differs from
     * status, which starts at 0. No code here copies one into the other.
     */
    private int localStatus = -1;

    public String getEndTime() {
        return endTime;
    }

    public int getLocalStatus() {
        return localStatus;
    }

    public long getNow() {
        return now;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this object. It
     * stays null until setTypeList is called.
     */
    public List<TypeItem> getTypeList() {
        return typeList;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLocalStatus(int localStatus) {
        this.localStatus = localStatus;
    }

    public void setNow(long now) {
        this.now = now;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTypeList(List<TypeItem> typeList) {
        this.typeList = typeList;
    }

    /**
     * One entry in a TypeResult goods list; goingStatus is the only field given a starting value.
     */
    public static class Goods {
        private long clickTime;
        /**
         * 经营方式状态
         */
        private int cartBasketStatus;
        /**
         * 购物篮类型
         */

        private int cartBasketType;
        private String desc;

        private String expirationDate;
        /**
         * 单品倒计时
         */

        private String expirationTime;
        /**
         * 秒杀编号
         */

        private int flashSaleInfoId;

        /**
         * Starts at -1, so a value read before setGoingStatus runs can be told apart from a 0 that
         * was set.
         */
        private int goingStatus = -1;
        /**
         * 商品id
         */
        private long goodsId;
        /**
         * Separate from goodsId; different setters write the two longs and nothing links them.
         */
        private long id;

        private int isExpiration;
        private int legalityStatus;
        private List<GoodsImg> list;
        private String manufacturerName;
        private int maximum;
        private String name;
        /**
         * Both prices are stored as given, with no range check, so zero or negative values pass
         * through unchanged.
         */
        private double originalPrice;
        private int packages;
        private String picture;
        private int piece;
        private double price;
        /**
         * Stored as given; no code here relates quantity to maximum or total, so no limit between
         * them is applied here.
         */
        private int quantity;
        private String specification;
        /**
         * The getter and setter carry the same spelling, so renaming the field means renaming all
         * three together.
         */
        private String sumbitCode;
        private int total;
        private String url;

        public int getCartBasketStatus() {
            return cartBasketStatus;
        }

        public int getCartBasketType() {
            return cartBasketType;
        }

        public long getClickTime() {
            return clickTime;
        }

        public String getDesc() {
            return desc;
        }

        public String getExpirationDate() {
            return expirationDate;
        }

        public String getExpirationTime() {
            return expirationTime;
        }

        public int getFlashSaleInfoId() {
            return flashSaleInfoId;
        }

        public int getGoingStatus() {
            return goingStatus;
        }

        public long getGoodsId() {
            return goodsId;
        }

        public long getId() {
            return id;
        }

        public int getIsExpiration() {
            return isExpiration;
        }

        public int getLegalityStatus() {
            return legalityStatus;
        }

        public List<GoodsImg> getList() {
            return list;
        }

        public String getManufacturerName() {
            return manufacturerName;
        }

        public int getMaximum() {
            return maximum;
        }

        public String getName() {
            return name;
        }

        public double getOriginalPrice() {
            return originalPrice;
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

        public double getPrice() {
            return price;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getSpecification() {
            return specification;
        }

        public String getSumbitCode() {
            return sumbitCode;
        }

        public int getTotal() {
            return total;
        }

        public String getUrl() {
            return url;
        }

        public void setCartBasketStatus(int cartBasketStatus) {
            this.cartBasketStatus = cartBasketStatus;
        }

        public void setCartBasketType(int cartBasketType) {
            this.cartBasketType = cartBasketType;
        }

        public void setClickTime(long clickTime) {
            this.clickTime = clickTime;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setExpirationDate(String expirationDate) {
            this.expirationDate = expirationDate;
        }

        public void setExpirationTime(String expirationTime) {
            this.expirationTime = expirationTime;
        }

        public void setFlashSaleInfoId(int flashSaleInfoId) {
            this.flashSaleInfoId = flashSaleInfoId;
        }

        public void setGoingStatus(int goingStatus) {
            this.goingStatus = goingStatus;
        }

        /**
         * Widens the int into the long field, so the value is kept exactly. A call with an int
         * argument picks this overload; the long overload at the end of the class writes the same
         * field.
         */
        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setIsExpiration(int isExpiration) {
            this.isExpiration = isExpiration;
        }

        public void setLegalityStatus(int legalityStatus) {
            this.legalityStatus = legalityStatus;
        }

        public void setList(List<GoodsImg> list) {
            this.list = list;
        }

        public void setManufacturerName(String manufacturerName) {
            this.manufacturerName = manufacturerName;
        }

        public void setMaximum(int maximum) {
            this.maximum = maximum;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOriginalPrice(double originalPrice) {
            this.originalPrice = originalPrice;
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

        public void setPrice(double price) {
            this.price = price;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public void setSumbitCode(String sumbitCode) {
            this.sumbitCode = sumbitCode;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Takes ids beyond the int range. A long argument reaches this overload, and both
         * overloads end in the same goodsId field.
         */
        public void setGoodsId(long goodsId) {
            this.goodsId = goodsId;
        }

    }

    /**
     * Payload under one TypeItem. Its fields are public and also have getters and setters, so code
     * may use either way and both reach the same field, with no check on either path.
     */
    public static class TypeResult {

        public String desc;
        public String endTime;
        /**
         * Goods are reached only through this list. It stays null until set, so a null test is
         * needed before looping.
         */
        public List<Goods> goodsList;
        public int id;
        public int limitedQuantity;
        public String name;
        /**
         * Separate from the outer SeckillItem.now; no code here keeps the two equal.
         */
        public long now;
        public String startTime;
        public String startTimeDisplay;
        /**
         * The trailing underscore carries into getStatus_ and setStatus_, so those accessor names
         * change along with it.
         */
        public int status_;
        public int type;

        public String getDesc() {
            return desc;
        }

        public String getEndTime() {
            return endTime;
        }

        public List<Goods> getGoodsList() {
            return goodsList;
        }

        public int getId() {
            return id;
        }

        public int getLimitedQuantity() {
            return limitedQuantity;
        }

        public String getName() {
            return name;
        }

        public long getNow() {
            return now;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getStartTimeDisplay() {
            return startTimeDisplay;
        }

        public int getStatus_() {
            return status_;
        }

        public int getType() {
            return type;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setGoodsList(List<Goods> goodsList) {
            this.goodsList = goodsList;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLimitedQuantity(int limitedQuantity) {
            this.limitedQuantity = limitedQuantity;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNow(long now) {
            this.now = now;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStartTimeDisplay(String startTimeDisplay) {
            this.startTimeDisplay = startTimeDisplay;
        }

        public void setStatus_(int status_) {
            this.status_ = status_;
        }

        public void setType(int type) {
            this.type = type;
        }

    }


    /**
     * Pairs an int type with one TypeResult. TypeResult has its own type field, and nothing here
     * copies one into the other, so the two can differ.
     */
    public static class TypeItem {

        public TypeResult result;
        public int type;

        public TypeResult getResult() {
            return result;
        }

        public int getType() {
            return type;
        }

        public void setResult(TypeResult result) {
            this.result = result;
        }

        public void setType(int type) {
            this.type = type;
        }

    }

}
