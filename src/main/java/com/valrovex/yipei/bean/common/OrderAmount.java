/*
 * Shared base for the order money figures: every amount is a double with a getter and no setter.
 * PlaceSureData.Amount and OrderCommon both extend it, so code written against OrderAmount shows
 * the same breakdown for a settlement and for a placed order.
 */
package com.valrovex.yipei.bean.common;

import java.io.Serializable;

/**
 * The money breakdown an order shows, before it is placed (PlaceSureData.Amount) and after (OrderCommon).
 */
public class OrderAmount implements Serializable {
    /**
     * Doubles carry binary rounding; for example, 0.1 + 0.2 gives 0.30000000000000004. Round
     * amounts before showing or comparing them.
     */
    public double totalAmount;
    public double couponAmount;
    public double preferentialAmount;
    public double combinationSaleAmount;
    public double discountAmount;
    public double goldCoinAmount;
    public double hongbaoAmount;
    public double debitAmount;
    public double accountAmount;
    public double creditAmount;
    public double freightAmount;

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getCouponAmount() {
        return couponAmount;
    }

    public double getPreferentialAmount() {
        return preferentialAmount;
    }

    public double getCombinationSaleAmount() {
        return combinationSaleAmount;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public double getGoldCoinAmount() {
        return goldCoinAmount;
    }

    public double getHongbaoAmount() {
        return hongbaoAmount;
    }

    public double getDebitAmount() {
        return debitAmount;
    }

    public double getAccountAmount() {
        return accountAmount;
    }

    public double getCreditAmount() {
        return creditAmount;
    }

    public double getFreightAmount() {
        return freightAmount;
    }
}
