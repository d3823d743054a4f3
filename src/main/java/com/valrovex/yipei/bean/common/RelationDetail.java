package com.valrovex.yipei.bean.common;

import com.valrovex.yipei.bean.base.GoodsImg;

import java.util.List;

/**
 * A combination-sale activity: its info and one page of its goods.
 */
public class RelationDetail {
    public CombinationSaleInfoBean combinationSaleInfo;
    public List<GoodsListBean> goodsList;

    public CombinationSaleInfoBean getCombinationSaleInfo() {
        return combinationSaleInfo;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    /** The activity; endDate and systemCurrentTime share the server's time unit. */
    public static class CombinationSaleInfoBean {
        public String description;
        public String appAdvertisementPictureUrl;
        public long endDate;
        /**
         * Remaining time is endDate - systemCurrentTime, both taken from the server, so the phone
         * clock plays no part. For example, 90000 - 30000 leaves 60000 units.
         */
        public long systemCurrentTime;

        public String getDescription() {
            return description;
        }

        public String getAppAdvertisementPictureUrl() {
            return appAdvertisementPictureUrl;
        }

        public long getEndDate() {
            return endDate;
        }

        public long getSystemCurrentTime() {
            return systemCurrentTime;
        }
    }

    /** A goods of the activity, buyable through the quantity dialog: PopAddBean's rules, its id and pictures. */
    public static class GoodsListBean extends PopAddBean {
        public String marketingAuthorizationHolder;
        public List<GoodsImg> list;

        public List<GoodsImg> getList() {
            return list;
        }

        public String getMarketingAuthorizationHolder() {
            return marketingAuthorizationHolder;
        }

        public String getExpirationDate() {
            return expirationDate;
        }

        public String getSellingPrice() {
            return sellingPrice;
        }

        public double getRetailPrice() {
            return retailPrice;
        }

        /**
         * Maps the inherited id onto PopAddBean's goods id used by the quantity dialog.
         */
        @Override
        public int getGoodsId() {
            return id;
        }

        /** The first picture's thumbnail, or null when there is none. */
        @Override
        public String getImg() {
            // Guards both null and empty lists, so an activity goods without pictures yields null
            // instead of throwing.
            return list == null || list.isEmpty() ? null : list.get(0).getThumbnail();
        }
    }
}
