/*
 * Read-only record of one recharge order: public fields with getters and no setters. Its
 * sellingPrice is a double, not text as in HomeItem.
 */
package com.valrovex.yipei.bean.common;

/**
 * A value-added (recharge) order; status &lt; 0 is cancelled, payment 1 paid.
 */
public class OrderRecharge {
    public String orderNumber;
    public String name;
    public String createTime;
    public double sellingPrice;
    /**
     * Test status < 0 for a cancelled order rather than checking one fixed value.
     */
    public int status;
    public int payment;

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getName() {
        return name;
    }

    public String getCreateTime() {
        return createTime;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    public int getStatus() {
        return status;
    }

    public int getPayment() {
        return payment;
    }
}
