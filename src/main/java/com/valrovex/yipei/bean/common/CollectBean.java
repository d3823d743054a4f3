/*
 * Carries goodsId, type and number, all set by the only constructor, since no no-arg constructor
 * is declared.
 */
package com.valrovex.yipei.bean.common;

public class CollectBean {
    public int goodsId;
    public int type;
    public int number;

    public CollectBean(int goodsId, int type, int number) {
        this.goodsId = goodsId;
        this.type = type;
        this.number = number;
    }
}
