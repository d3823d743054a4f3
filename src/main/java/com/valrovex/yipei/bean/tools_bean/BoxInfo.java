/*
 * Holds a box id and a voucher string; each setter returns this so calls chain, e.g. new
 * BoxInfo().setAwardId(3).setVoucher(v).
 */
package com.valrovex.yipei.bean.tools_bean;

public class BoxInfo {
    // 可拆的礼盒id, 根据id从服务器请求抽到的奖品内容
    private int awardId; // boxId
    private String voucher; // 红包券

    public int getAwardId() {
        return awardId;
    }

    public String getVoucher() {
        return voucher;
    }

    public BoxInfo setAwardId(int awardId) {
        this.awardId = awardId;
        return this;
    }

    public BoxInfo setVoucher(String voucher) {
        this.voucher = voucher;
        return this;
    }
}
