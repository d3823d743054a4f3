package com.valrovex.yipei.bean.common;

import java.util.List;

/**
 * Category node that nests itself through subList, so walking it must handle null or empty subList
 * at the leaves.
 */
public class ShortCateInfo {

    /**
     * id : 2
     * level : 2
     * categoryName : 处方药
     * parentId : 1
     * icon :
     * subList:
     */
    public int id;
    public int level;
    public String categoryName;
    public int parentId;
    public String icon;
    public List<ShortCateInfo> subList;

}
