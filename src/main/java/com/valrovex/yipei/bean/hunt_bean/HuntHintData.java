/*
 * Holds the current search key and two suggestion lists of HuntItemName. The class creates both
 * lists itself and never replaces them, so the getters never return null.
 */
package com.valrovex.yipei.bean.hunt_bean;

import java.util.ArrayList;
import java.util.List;

public class HuntHintData {

    private List<HuntItemName> goods = new ArrayList<>();

    private List<HuntItemName> manufactor = new ArrayList<>();
    // 当前搜索key
    private String huntKey;

    /**
     * Returns the live internal list, so any change a caller makes to it also changes this object.
     */
    public List<HuntItemName> getGoods() {
        return goods;
    }

    public String getHuntKey() {
        return huntKey;
    }

    public List<HuntItemName> getManufactor() {
        return manufactor;
    }

    /**
     * Copies the given items into the owned list instead of keeping the caller's list, so later
     * changes to the argument are not seen here. Passing null clears the list; for example, after
     * setGoods(null), getGoods() returns an empty list.
     */
    public void setGoods(List<HuntItemName> goods) {
        this.goods.clear();
        if (goods != null) {
            this.goods.addAll(goods);
        }
    }

    public void setHuntKey(String huntKey) {
        this.huntKey = huntKey;
    }

    public void setManufactor(List<HuntItemName> manufactor) {
        this.manufactor.clear();
        if (manufactor != null) {
            this.manufactor.addAll(manufactor);
        }
    }
}
