/*
 * Describes a goods item: name, price, minimum and purchase-limit counts, packaging, labels,
 * ladder prices and gift offers. The class and its nested GoodsLabelsBean, GiftGoods and
 * GiftGoods.NumberRuleBean all implement Serializable, so a whole item and its lists can be
 * written and read back through Java serialization. Every member is a plain field with a getter
 * and setter, and none validates or derives anything.
 */
package com.valrovex.yipei.bean.goods;

import com.valrovex.yipei.bean.base.LadderPrice;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field makes bytes written under the earlier shape fail to deserialize. Serializing an
 * instance also serializes the elements of its lists, so LadderPrice must be Serializable whenever
 * goodsLadders holds elements.
 */
public class PlaceGoods implements Serializable {

    /**
     * cartNumber, quantity, minimum and restrictBuyNumber are independent ints. No code here
     * checks one against another, for example that a cart count stays at or above minimum or
     * within the limit.
     */
    private int cartNumber;
    private String name;
    /**
     * price is a double, so totals built from it can gather binary rounding error.
     */
    private double price;
    private int minimum;
    private int quantity;
    private int piece;
    private String specification;
    private String thumbnail;
    private int id;
    private int packages;
    private String manufacturerName;
    private int basketStatus;
    private List<GoodsLabelsBean> goodsLabels;
    private List<LadderPrice> goodsLadders;
    private List<GiftGoods> giftGoodsViews;
    private int restrictBuyNumber; // 限购数量
    /**
     * Kept as raw text and never parsed here, so any date format is set by the code that fills and
     * reads it.
     */
    private String expirationDate; //过期时间
    /**
     * basketStatus, basketType and isUpdateNumber are integer codes that this class does not
     * interpret. Each is 0 until set.
     */
    private int basketType;
    private int isUpdateNumber;
    public int getBasketStatus() {
        return basketStatus;
    }

    public void setBasketStatus(int basketStatus) {
        this.basketStatus = basketStatus;
    }

    public int getIsUpdateNumber() {
        return isUpdateNumber;
    }

    public void setIsUpdateNumber(int isUpdateNumber) {
        this.isUpdateNumber = isUpdateNumber;
    }

    public int getBasketType() {
        return basketType;
    }

    public void setBasketType(int basketType) {
        this.basketType = basketType;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public int getRestrictBuyNumber() {
        return restrictBuyNumber;
    }

    public void setRestrictBuyNumber(int restrictBuyNumber) {
        this.restrictBuyNumber = restrictBuyNumber;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public int getPackages() {
        return packages;
    }

    public void setPackages(int packages) {
        this.packages = packages;
    }

    public int getCartNumber() {
        return cartNumber;
    }

    public void setCartNumber(int cartNumber) {
        this.cartNumber = cartNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getMinimum() {
        return minimum;
    }

    public void setMinimum(int minimum) {
        this.minimum = minimum;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getPiece() {
        return piece;
    }

    public void setPiece(int piece) {
        this.piece = piece;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<GoodsLabelsBean> getGoodsLabels() {
        return goodsLabels;
    }

    public void setGoodsLabels(List<GoodsLabelsBean> goodsLabels) {
        this.goodsLabels = goodsLabels;
    }

    /**
     * Returns the list typed as List<?>, although the field and setter use List<LadderPrice>.
     * Callers that read the elements as LadderPrice must cast them, and the reference returned is
     * the stored list itself.
     */
    public List<?> getGoodsLadders() {
        return goodsLadders;
    }

    public void setGoodsLadders(List<LadderPrice> goodsLadders) {
        this.goodsLadders = goodsLadders;
    }

    public List<GiftGoods> getGiftGoodsViews() {
        return giftGoodsViews;
    }

    public void setGiftGoodsViews(List<GiftGoods> giftGoodsViews) {
        this.giftGoodsViews = giftGoodsViews;
    }

    /**
     * One label attached to the goods. goodsId is stored separately, and nothing checks that it
     * equals the enclosing PlaceGoods id.
     */
    public static class GoodsLabelsBean implements Serializable {

        private int goodsId;
        private int id;
        private int type;

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }


    /**
     * One gift offer on the goods: a flat giveawayQuantity and purchaseQuantity plus an optional
     * numberRule list of pairs. This class never reconciles the flat values with the pairs.
     */
    public static class GiftGoods implements Serializable {

        private double giftPrice;
        private int giveawayQuantity;
        private int id;
        private String name;
        /**
         * offlineGifts and type are integer codes left uninterpreted here; both are 0 until set.
         */
        private int offlineGifts;
        private int purchaseQuantity;
        private String specification;
        private int type;
        private String remark;
        /**
         * Null until set. An empty list and null are different states, and callers must handle
         * both.
         */
        private List<NumberRuleBean> numberRule;

        public double getGiftPrice() {
            return giftPrice;
        }

        public void setGiftPrice(double giftPrice) {
            this.giftPrice = giftPrice;
        }

        public int getGiveawayQuantity() {
            return giveawayQuantity;
        }

        public void setGiveawayQuantity(int giveawayQuantity) {
            this.giveawayQuantity = giveawayQuantity;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getOfflineGifts() {
            return offlineGifts;
        }

        public void setOfflineGifts(int offlineGifts) {
            this.offlineGifts = offlineGifts;
        }

        public int getPurchaseQuantity() {
            return purchaseQuantity;
        }

        public void setPurchaseQuantity(int purchaseQuantity) {
            this.purchaseQuantity = purchaseQuantity;
        }

        public String getSpecification() {
            return specification;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public List<NumberRuleBean> getNumberRule() {
            return numberRule;
        }

        public void setNumberRule(List<NumberRuleBean> numberRule) {
            this.numberRule = numberRule;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * A single purchaseQuantity and giveawayQuantity pair. The list holding these pairs has no
         * enforced order and may contain duplicates.
         */
        public static class NumberRuleBean implements Serializable {

            private int giveawayQuantity;
            private int purchaseQuantity;

            public int getGiveawayQuantity() {
                return giveawayQuantity;
            }

            public void setGiveawayQuantity(int giveawayQuantity) {
                this.giveawayQuantity = giveawayQuantity;
            }

            public int getPurchaseQuantity() {
                return purchaseQuantity;
            }

            public void setPurchaseQuantity(int purchaseQuantity) {
                this.purchaseQuantity = purchaseQuantity;
            }
        }
    }
}
