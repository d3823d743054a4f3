package com.valrovex.yipei.bean.wheel_bean;

/**
 * Result of a wheel spin; get is the prize won.
 */
public class WheStartBean {
    /**
     * The won prize, in the same shape as an entry of the user's own prize list.
     */
    public WheMy get;
}
