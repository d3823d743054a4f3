package com.valrovex.yipei.bean.common;

/**
 * An order paid on credit terms that still has an amount to settle.
 */
public class OrderPeriod {
    /**
     * Text here, while OrderCommon.id is an int; convert it before comparing.
     */
    public String orderId;
    public String orderNumber;
    /**
     * The amount still to settle on credit terms.
     */
    public double payableAmount;
    public String createTime;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public double getPayableAmount() {
        return payableAmount;
    }

    public String getCreateTime() {
        return createTime;
    }
}
