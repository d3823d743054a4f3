/*
 * Forms a tree of page blocks: a unit keeps its own entries in items and its child units in
 * subTopic, which are HomeUnits again. Walking a whole page therefore means recursing through
 * subTopic. flashItems is a third list, made of SeckillItem.TypeResult, and name is the only field
 * with a setter.
 */
package com.valrovex.yipei.bean.common;

import java.io.Serializable;
import java.util.List;

/**
 * One block of a home/promotion page, keyed by position; holds its items and, for grouped blocks,
 * sub-units in subTopic.
 */
public class HomeUnit implements Serializable {
    public int id;
    public String name;
    public String title;
    public String img;
    public String url;
    /**
     * Position is held as a string, so blocks are matched by text rather than ordered numerically.
     */
    public String position;
    public List<HomeItem> items;
    public List<HomeUnit> subTopic;
    public List<SeckillItem.TypeResult> flashItems;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public String getPosition() {
        return position;
    }

    public List<HomeItem> getItems() {
        return items;
    }

    public List<HomeUnit> getSubTopic() {
        return subTopic;
    }

    public List<SeckillItem.TypeResult> getFlashItems() {
        return flashItems;
    }
}
