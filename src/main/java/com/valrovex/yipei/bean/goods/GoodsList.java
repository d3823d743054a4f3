/*
 * Private product fields with no accessors. licenseNumber and articleNumber are text here but ints
 * in CollectionGoods, and serialNumber is a double here but text there.
 */
package com.valrovex.yipei.bean.goods;

public class GoodsList {

    private String type;
    private String pinyin;
    private String licenseNumber;
    private String articleNumber;
    private int category;
    private int chineseHerb;
    private double initializeSellingPrice;
    private int brandId;
    private String marketingAuthorizationHolder;
    private double serialNumber;
    private double marketPrice;
    private int gift;
    private int specialSaleGoodsStatus;
    private int normalGoodsStatus;

}
