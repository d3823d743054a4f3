package com.valrovex.yipei.bean.common;

/**
 * A prepaid deposit package for sale: pay sellingPrice, get denomination credited.
 */
public class Deposit {
    public int id;
    /**
     * Both prices are doubles, so compare them with a tolerance.
     */
    public double sellingPrice;
    public double denomination;

    public int getId() {
        return id;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    public double getDenomination() {
        return denomination;
    }
}
