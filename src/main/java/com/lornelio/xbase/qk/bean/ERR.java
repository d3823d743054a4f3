package com.lornelio.xbase.qk.bean;

/** Why a request failed: bad data, no network, or a failure while handling the result. */
public enum ERR {
    ERR_DATA("data error"),
    ERR_NET("network error"),
    ERR_DO("handling error");

    /**
     * Fixed text for each constant. It is set once and never changes.
     */
    public final String msg;

    ERR(String msg) {
        this.msg = msg;
    }
}
