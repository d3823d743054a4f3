package com.valrovex.yipei.bean.event_bean;

/**
 * Event posted when a WeChat request returns: status 1 success, 0 failure or cancel.
 */
public class PayResult {
    /**
     * 1 means success here, the opposite of OrderPay, where 0 means paid.
     */
    public int status;
    public String msg;

    public PayResult(int status, String msg) {
        this.status = status;
        this.msg = msg;
    }
}
