/*
 * Holds one coupon's settings, quantity limits, receive and use windows, and status codes as
 * private fields behind plain getters and setters. No method validates, converts or combines
 * values: dates stay strings, amounts stay doubles, and each int is 0 when never set. Unlike
 * CouponPack, it implements Serializable and adds goods package, receive status and buy status
 * fields, but it has no selling price and no plain start and end dates.
 */
package com.valrovex.yipei.bean.common;

import java.io.Serializable;
import java.util.List;

public class CouponItem implements Serializable {

    private int id;
    private int category;
    /**
     * totalQuantity and limitedQuantity are stored as given; no method compares them or counts
     * receives against them.
     */
    private int totalQuantity;
    private int limitedQuantity;
    private String name;
    private int status;
    private int type;
    /**
     * denomination and useCondition are independent doubles; nothing here compares them or
     * computes anything from them.
     */
    private double denomination;
    private double useCondition;
    private String description;
    /**
     * Every date field is a raw string with no format check, so parsing, comparing and ordering
     * are left to callers; each is null until set.
     */
    private String receiveStartDate;
    private String receiveEndDate;
    private int receive;
    private int goodsPackageId;
    private String goodsPackageName;
    private String useStartDate;
    private String useEndDate;
    /**
     * Wildcard list: the setter accepts a list of any element type and the getter returns the same
     * reference, so callers must know the element type and cast. When non-null, it also decides
     * whether Java serialization of a CouponItem succeeds, since the list and its elements must be
     * Serializable.
     */
    private List<?> restrictDistrict;
    private String title;
    /**
     * receiveStatus, buyStatus, status and receive are separate int codes; no method maps them to
     * meanings or keeps them consistent.
     */
    private int receiveStatus;
    private int buyStatus;

    public int getBuyStatus() {
        return buyStatus;
    }

    public int getCategory() {
        return category;
    }

    public double getDenomination() {
        return denomination;
    }

    public String getDescription() {
        return description;
    }

    public int getGoodsPackageId() {
        return goodsPackageId;
    }

    public String getGoodsPackageName() {
        return goodsPackageName;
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

    public int getReceive() {
        return receive;
    }

    public String getReceiveEndDate() {
        return receiveEndDate;
    }

    public String getReceiveStartDate() {
        return receiveStartDate;
    }

    public int getReceiveStatus() {
        return receiveStatus;
    }

    public List<?> getRestrictDistrict() {
        return restrictDistrict;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalQuantity() {
        return totalQuantity;
    }

    public int getType() {
        return type;
    }

    public double getUseCondition() {
        return useCondition;
    }

    public String getUseEndDate() {
        return useEndDate;
    }

    public String getUseStartDate() {
        return useStartDate;
    }

    public void setBuyStatus(int buyStatus) {
        this.buyStatus = buyStatus;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setDenomination(double denomination) {
        this.denomination = denomination;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGoodsPackageId(int goodsPackageId) {
        this.goodsPackageId = goodsPackageId;
    }

    public void setGoodsPackageName(String goodsPackageName) {
        this.goodsPackageName = goodsPackageName;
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

    public void setReceive(int receive) {
        this.receive = receive;
    }

    public void setReceiveEndDate(String receiveEndDate) {
        this.receiveEndDate = receiveEndDate;
    }

    public void setReceiveStartDate(String receiveStartDate) {
        this.receiveStartDate = receiveStartDate;
    }

    public void setReceiveStatus(int receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public void setRestrictDistrict(List<?> restrictDistrict) {
        this.restrictDistrict = restrictDistrict;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalQuantity(int totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUseCondition(double useCondition) {
        this.useCondition = useCondition;
    }

    public void setUseEndDate(String useEndDate) {
        this.useEndDate = useEndDate;
    }

    public void setUseStartDate(String useStartDate) {
        this.useStartDate = useStartDate;
    }
}
