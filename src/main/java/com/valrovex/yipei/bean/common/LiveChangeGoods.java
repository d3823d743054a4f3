/*
 * Holds a live id string and an integer goods id as a mutable pair; the constructor sets both, and
 * each has a getter and a setter.
 */
package com.valrovex.yipei.bean.common;

public class LiveChangeGoods {
    private String liveId;
    private int goodsId;

    public LiveChangeGoods(String liveId, int goodsId) {
        this.liveId = liveId;
        this.goodsId = goodsId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }
}
