/*
 * Holds goodsId and infoId as longs plus an int quantity, and is built either empty or from the
 * two ids.
 */
package com.valrovex.yipei.bean.common;

public class FlashGoods {
    private long goodsId;
    private long infoId;
    private int quantity;


    public FlashGoods() {
    }

    public long getGoodsId() {
        return goodsId;
    }

    public long getInfoId() {
        return infoId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setInfoId(long infoId) {
        this.infoId = infoId;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * The argument order is infoId then goodsId, the reverse of the field order; new FlashGoods(7,
     * 3) gives infoId 7, goodsId 3 and quantity 0.
     */
    public FlashGoods(long infoId, long goodsId) {
        this.infoId = infoId;
        this.goodsId = goodsId;
    }
}
