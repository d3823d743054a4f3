/*
 * A lighter order record than OrderCommon. It uses the same status and payment codes, but its only
 * amount is payableAmount, and it lists its goods by id and picture. goodsPictures is the one
 * field with a setter, so the picture list of an existing row can be replaced.
 */
package com.valrovex.yipei.bean.common;

import java.util.List;

/**
 * A row of the order list. status &lt; 0 cancelled; payment 1 paid, 0 unpaid, -1 refunded;
 * paymentMethod 1 online, 2 balance, 3 cash on delivery, 4 credit.
 */
public class OrderItem {
    public int id;
    public String orderNumber;
    public String createTime;
    public double payableAmount;
    public int category;
    public int status;
    public int payment;
    public int paymentMethod;
    /**
     * goodsIds and goodsPictures are separate lists, and nothing in this class keeps them the same
     * length or in the same order.
     */
    public List<Integer> goodsIds;
    /**
     * A list of strings here, unlike the single int held by OrderCommon.
     */
    public List<String> electronicInvoice;
    public List<String> goodsPictures;

    public int getId() {
        return id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getCreateTime() {
        return createTime;
    }

    public double getPayableAmount() {
        return payableAmount;
    }

    public int getCategory() {
        return category;
    }

    public int getStatus() {
        return status;
    }

    public int getPayment() {
        return payment;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public List<Integer> getGoodsIds() {
        return goodsIds;
    }

    public List<String> getElectronicInvoice() {
        return electronicInvoice;
    }

    public List<String> getGoodsPictures() {
        return goodsPictures;
    }

    public void setGoodsPictures(List<String> goodsPictures) {
        this.goodsPictures = goodsPictures;
    }
}
