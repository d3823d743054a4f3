package com.valrovex.yipei.bean.common;

/**
 * A pending flash-sale cart request: its result code and the goods waiting for it.
 */
public class SeckillCode {
    /**
     * The result code of the cart request, kept with its goods so the outcome can be matched to
     * them.
     */
    public String code;
    public SeckillItem.Goods goods;
}
