package com.valrovex.yipei.bean.common;

/**
 * EventBus event with the payment state of an order; status 0 means paid.
 */
public class OrderPay {
    /**
     * 0 means paid here, while PayResult uses 1 for success; don't mix the two.
     */
    public int status;
    public String orderNumber;

    public int getStatus() {
        return status;
    }

    public String getOrderNumber() {
        return orderNumber;
    }
}
