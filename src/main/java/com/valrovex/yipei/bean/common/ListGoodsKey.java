package com.valrovex.yipei.bean.common;

import java.util.List;

/**
 * One page of a goods search: only the ids of the goods found, which are then fetched in full.
 */
public class ListGoodsKey {
    public int pageNumber;
    /**
     * Compare pageNumber with totalPage to tell whether another page can be asked for.
     */
    public int totalPage;
    public List<Item> list;

    public List<Item> getList() {
        return list;
    }

    /** One goods found. */
    public static class Item {
        /**
         * Only the id; the full goods are fetched in a second request.
         */
        public int goodsId;

        public int getGoodsId() {
            return goodsId;
        }
    }
}
