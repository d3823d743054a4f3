/*
 * Mutable holder for group statistics: a pv count, an online count and message amounts keyed by
 * string, with getters and a toString.
 */
package com.aliyun.im.interaction;

import java.util.HashMap;

public final class ImGroupStatistics {
    /**
     * With the no-arg constructor the counts stay 0 and msgAmount stays null, so getMsgAmount()
     * returns null.
     */
    public int pv = 0;
    /* 在线人数 */
    public int onlineCount = 0;
    /* 消息数量 */
    public HashMap<String, Long> msgAmount;

    public ImGroupStatistics() {
    }

    public ImGroupStatistics(int pv, int onlineCount, HashMap<String, Long> msgAmount) {
        this.pv = pv;
        this.onlineCount = onlineCount;
        this.msgAmount = msgAmount;
    }

    public HashMap<String, Long> getMsgAmount() {
        return this.msgAmount;
    }

    public int getOnlineCount() {
        return this.onlineCount;
    }

    public int getPv() {
        return this.pv;
    }

    @Override
    public String toString() {
        return "ImGroupStatistics{"
                + "pv=" + pv
                + ",onlineCount=" + onlineCount
                + ",msgAmount=" + msgAmount
                + "}";
    }
}
