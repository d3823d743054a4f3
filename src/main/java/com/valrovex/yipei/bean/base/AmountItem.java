package com.valrovex.yipei.bean.base;

/**
 * One line of an order's money breakdown; type &gt; 0 adds to the total, &lt; 0 subtracts,
 * 0 is neutral.
 */
public class AmountItem {
    private final String name;
    private final int type;
    /**
     * A double, so sums of several items can carry binary rounding.
     */
    private final double value;

    public AmountItem(String name, int type, double value) {
        this.name = name;
        this.type = type;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public double getValue() {
        return value;
    }
}
