/*
 * A row for a multi-type list. getItemType reports itemType so that an adapter from the com.chad
 * library can choose a layout for the row. The no-argument constructor leaves itemType at 0, which
 * matches neither TUPIAN (1) nor SHANGPIN (2).
 */
package com.valrovex.yipei.bean.home_bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.valrovex.yipei.bean.goods.Goods;

import java.util.List;

public class HomeButListBase implements MultiItemEntity {
    public static final int TUPIAN = 1;
    public static final int SHANGPIN = 2;
    public int itemType;

    public List<HomeBanner> recommendPic;
    public Goods goodsList;

    @Override
    public int getItemType() {
        return itemType;
    }

    public HomeButListBase(int itemType) {
        this.itemType = itemType;
    }

    public HomeButListBase() {
    }
}
