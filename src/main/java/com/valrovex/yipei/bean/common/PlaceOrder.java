/*
 * Serializable record of a placed order, so the whole object can be passed on at once. Its id is a
 * string here, while OrderCommon uses an int id.
 */
package com.valrovex.yipei.bean.common;

import java.io.Serializable;

/**
 * A submitted order waiting for payment.
 */
public class PlaceOrder implements Serializable {
    public String id;
    public String orderNumber;
    public double totalAmount;
    public double payableAmount;

    public String getId() {
        return id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getPayableAmount() {
        return payableAmount;
    }
}
