/*
 * Adds number and prize_type ints to CouponItem through plain accessors; both default to 0, so
 * unset values read as zero.
 */
package com.valrovex.yipei.bean.live_bean;

import com.valrovex.yipei.bean.common.CouponItem;

public class LivePrizeList extends CouponItem {

    private int number;
    private int prize_type;

    public int getNumber() {
        return number;
    }

    public int getPrize_type() {
        return prize_type;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPrize_type(int prize_type) {
        this.prize_type = prize_type;
    }
}
