/*
 * Getter-only view of a goods item, implemented by Goods. It exposes price text, quantity steps,
 * two maximum values (getMaxNum with negatives replaced, getBuyMax raw in Goods), stock, image and
 * flags.
 */
package com.valrovex.yipei.bean.goods;

public interface IGood {
    String FullCombinationId();

    int getBuyMax();

    String getBuyPrice();

    int getCartBasketType();

    String getDateTime();

    int getGoodsId();

    String getImg();

    String getManufacturerName();

    int getMaxNum();

    int getMiddleNum();

    int getMinNum();

    String getName();

    int getPieceNum();

    String getSpecification();

    int getStockNum();

    String getUnit();

    boolean isPriceEnable();

    int isRestriction();
}
