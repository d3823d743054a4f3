/*
 * Adds order identity, state, payment, delivery and invoice fields to the inherited OrderAmount
 * breakdown, so one object holds both the order's state and its money figures. status alone has a
 * setter, so it can change on an object that is already built.
 */
package com.valrovex.yipei.bean.common;

/**
 * Order detail. status &lt; 0 cancelled; payment 1 paid, 0 unpaid, -1 refunded; paymentMethod 1
 * online, 2 balance, 3 cash on delivery, 4 credit; electronicInvoice 0/1/2 invoice type.
 */
public class OrderCommon extends OrderAmount {
    public int id;
    public String orderNumber;
    public int category;
    /**
     * Any negative value counts as cancelled, whether -1 or -5, so test status < 0 rather than one
     * fixed value.
     */
    public int status;
    public int payment;
    public int paymentMethod;
    /**
     * Held here as a single int type, whereas OrderItem holds electronicInvoice as a list of
     * strings, so the value cannot be copied between the two as is.
     */
    public int electronicInvoice;
    public String consignee;
    public String mobile;
    public String address;
    public String logisticsSn;
    public String createTime;
    public String referralUserId;
    public String remark;
    /**
     * These two amounts sit in this class, not in OrderAmount, so PlaceSureData.Amount lacks them
     * and carries a payAmount of its own instead.
     */
    public double payableAmount;
    public double paidAmount;

    public int getId() {
        return id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public int getCategory() {
        return category;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPayment() {
        return payment;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public int getElectronicInvoice() {
        return electronicInvoice;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getLogisticsSn() {
        return logisticsSn;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getReferralUserId() {
        return referralUserId;
    }

    public String getRemark() {
        return remark;
    }

    public double getPayableAmount() {
        return payableAmount;
    }

    public double getPaidAmount() {
        return paidAmount;
    }
}
