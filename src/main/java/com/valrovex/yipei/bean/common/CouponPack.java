/*
 * Holds one coupon pack's pricing, quantity limits, dates and restriction list as private fields
 * behind plain getters and setters, with no validation or derived values. It shares most fields
 * with CouponItem but adds sellingPrice, startDate and endDate and lacks the goods package and
 * status fields. It does not implement Serializable, so it cannot go through Java serialization as
 * it stands.
 */
package com.valrovex.yipei.bean.common;

import java.util.List;

public class CouponPack {
    private int category;
    private double denomination;
    private String description;
    /**
     * endDate and startDate are strings kept apart from the receive dates; nothing here checks
     * that a start comes before its end.
     */
    private String endDate;

    private int id;
    private int limitedQuantity;
    private String name;
    private int receive;
    private String receiveEndDate;
    private String receiveStartDate;
    /**
     * The setter stores any list reference as given and the getter returns it unchanged; the
     * element type is unknown at compile time.
     */
    private List<?> restrictDistrict;
    /**
     * sellingPrice sits beside denomination and useCondition as a separate double; none is derived
     * from another.
     */
    private double sellingPrice;
    private String startDate;
    private String title;
    /**
     * Unset ints such as totalQuantity, limitedQuantity and receive read 0, which looks the same
     * as a real zero.
     */
    private int totalQuantity;
    private int type;
    private double useCondition;

    public int getCategory() {
        return category;
    }

    public double getDenomination() {
        return denomination;
    }

    public String getDescription() {
        return description;
    }

    public String getEndDate() {
        return endDate;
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

    public List<?> getRestrictDistrict() {
        return restrictDistrict;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    public String getStartDate() {
        return startDate;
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

    public void setCategory(int category) {
        this.category = category;
    }

    public void setDenomination(double denomination) {
        this.denomination = denomination;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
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

    public void setRestrictDistrict(List<?> restrictDistrict) {
        this.restrictDistrict = restrictDistrict;
    }

    public void setSellingPrice(double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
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
}
