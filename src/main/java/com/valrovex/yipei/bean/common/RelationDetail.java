package com.valrovex.yipei.bean.common;

import com.valrovex.yipei.bean.base.GoodsImg;
import com.valrovex.yipei.bean.goods.IGood;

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

    /** A goods of the activity, buyable through the quantity dialog. */
    public static class GoodsListBean implements IGood {
        public int id;
        public String name;
        public String manufacturerName;
        public String marketingAuthorizationHolder;
        public String specification;
        public String expirationDate;
        public String unit;
        public String fullCombinationId;
        public String sellingPrice;
        public double retailPrice;
        public int quantity;
        public int minimum;
        public int maximum;
        public int packages;
        public int piece;
        public int cartBasketType;
        public int restriction;
        public boolean priceEnable;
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

        @Override
        public String FullCombinationId() {
            return fullCombinationId;
        }

        @Override
        public int getBuyMax() {
            return maximum;
        }

        @Override
        public String getBuyPrice() {
            return "" + sellingPrice;
        }

        @Override
        public int getCartBasketType() {
            return cartBasketType;
        }

        @Override
        public String getDateTime() {
            return expirationDate;
        }

        @Override
        public int getGoodsId() {
            return id;
        }

        /** The first picture's thumbnail, or null when there is none. */
        @Override
        public String getImg() {
            return list == null || list.isEmpty() ? null : list.get(0).getThumbnail();
        }

        @Override
        public String getManufacturerName() {
            return manufacturerName;
        }

        /** A negative maximum means no cap. */
        @Override
        public int getMaxNum() {
            return maximum < 0 ? 9999999 : maximum;
        }

        @Override
        public int getMiddleNum() {
            return packages < 1 ? 1 : packages;
        }

        @Override
        public int getMinNum() {
            return minimum;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public int getPieceNum() {
            return piece <= 0 ? getMiddleNum() : piece;
        }

        @Override
        public String getSpecification() {
            return specification;
        }

        @Override
        public int getStockNum() {
            return quantity;
        }

        @Override
        public String getUnit() {
            return unit;
        }

        @Override
        public boolean isPriceEnable() {
            return priceEnable;
        }

        @Override
        public int isRestriction() {
            return restriction;
        }
    }
}
