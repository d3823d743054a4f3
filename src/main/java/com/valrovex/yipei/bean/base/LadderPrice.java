package com.valrovex.yipei.bean.base;

import java.io.Serializable;

/**
 * One step of tiered pricing: the unit price that applies from quantity pieces upward.
 */
public class LadderPrice implements Serializable {
    /**
     * The lower bound, included, of the range this price covers.
     */
    public int quantity;
    /**
     * Serializable, so it can travel in a Bundle.
     */
    public double price;

    public int getQuantity() {
        return quantity;
    }

    public double getPrice() {
        return price;
    }
}
