package com.valrovex.yipei.bean.common;

import java.io.Serializable;

/**
 * A goods card of a combination-sale activity.
 */
public class RelationGoodList implements Serializable {
    public int id;
    public String img;
    public String name;
    public String specification;
    /**
     * Prices are text, and the class has no getters, so read the fields directly.
     */
    public String sellingPrice;
    public String retailPrice;
}
