/*
 * Category tree node: subList holds items of the same type, so levels can nest to any depth.
 */
package com.valrovex.yipei.bean.common;

import java.util.List;

/**
 * A goods category with its sub-categories; open is the local expanded state of its grid.
 */
public class CateItem {
    public int id;
    public String categoryName;
    public String icon;
    public int count;
    public List<CateItem> subList;
    /**
     * Starts false, so every grid begins collapsed.
     */
    public boolean open;

    public int getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getIcon() {
        return icon;
    }

    public int getCount() {
        return count;
    }

    public List<CateItem> getSubList() {
        return subList;
    }

    public void setSubList(List<CateItem> subList) {
        this.subList = subList;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
