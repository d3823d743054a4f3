/*
 * Entry for a BaseRecyclerViewAdapterHelper multi-type list, where getItemType returns itemType.
 * itemType starts at 0, which matches neither TITLE nor ITEM.
 */
package com.valrovex.yipei.bean.hunt_bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HuntNewRootBean implements MultiItemEntity {

    public static final int TITLE = 1;

    public static final int ITEM = 2;


    public String title;

    public int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }
}
