/*
 * Represents one cart line: goods details, prices, purchase limits and cart state, extending
 * BaseBean and implementing IGood. The price for a given quantity comes from getNumPrice, which
 * uses ladder prices in goodsLadders when there are any and price otherwise. On first use it sorts
 * that list in place by quantity and caches it in orderLadders. getNewBasketType uses the same
 * ladders to report basket type 4 once a quantity reaches a threshold. A temporary cart number,
 * once set to a nonnegative value, takes the place of cartNumber in getCartTempNumber. Some IGood
 * methods return fixed values instead of fields. GoodsLabelsBean, VogueRule and MultiPrice hold
 * nested data, and isGiftGoods reads the labels.
 */
package com.valrovex.yipei.bean.goods;

import com.valrovex.yipei.bean.base.LadderPrice;
import com.valrovex.yipei.bean.cart_bean.BaseBean;
import com.valrovex.yipei.bean.tools_bean.ColorTabBean;
import com.valrovex.yipei.tools.xx_tool.ListUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CartGoods extends BaseBean implements IGood {
    private String fullCombinationId;
    private String manufacturerName;
    private String marketingAuthorizationHolder;
    private int basketStatus;

    /**
     * Default basket type, returned by getNewBasketType when no ladder threshold is reached or
     * there are no ladders.
     */
    private int basketType;
    /**
     * getMaxNum reports this cap, replacing any negative value with 9999999.
     */
    private int restrictBuyNumber;
    private List<ColorTabBean> erp_tips;
    private boolean couponEnabled;
    private VogueRule vogueRule;
    private int selection;
    private int id;
    private String name;
    private String specification;
    private String thumbnail;
    private int piece;
    private int packages;
    /**
     * Fallback unit price used by getNumPrice when there are no ladders or the quantity is below
     * every ladder quantity.
     */
    private double price;
    private double previewPrice;
    private int isDisplayPreviewPrice;
    private double originalPrice;
    private boolean priceEnable;
    private boolean checked;
    private List<MultiPrice> multiPrice;
    private int fixed_buy;
    private List<PlaceGoods.GiftGoods> giftGoodsViews;
    private List<GoodsLabelsBean> goodsLabels;
    // ladders
    private List<LadderPrice> goodsLadders;
    private int minimum;

    private String msg;
    private String tag;
    /**
     * Public, yet also exposed through getZsm and setZsm, so it can be changed either way.
     */
    public String zsm;
    /**
     * Also returned by getStockNum.
     */
    private int quantity;
    private int restriction;
    private int isUpdateNumber;
    /**
     * Value reported by getCartTempNumber while no temporary number is set.
     */
    private int cartNumber;
    // 购物车 商品的编号
    private int cartGoodsId;

    /**
     * -1 means no temporary number is set. Any negative value has the same effect, so setting -1
     * again goes back to cartNumber.
     */
    private int cartTempNumber = -1;
    private String expirationDate;//过期时间

    /**
     * With cartNumber 5 and cartTempNumber -1 this returns 5; after setCartTempNumber(8) it
     * returns 8, and after setCartTempNumber(0) it returns 0, because zero counts as set.
     */
    public int getCartTempNumber() {
        return cartTempNumber < 0 ? cartNumber : cartTempNumber;
    }

    public void setCartTempNumber(int cartTempNumber) {
        this.cartTempNumber = cartTempNumber;
    }

    public CartGoods() {

    }

    /**
     * Returns expirationDate, the same value as getExpirationDate.
     */
    @Override
    public String getDateTime() {
        return expirationDate;
    }

    /**
     * Always null, since this class keeps no unit, so callers going through IGood must allow a
     * null unit.
     */
    @Override
    public String getUnit() {
        return null;
    }

    /**
     * Always an empty string; the cart prices are available through getPrice and getNumPrice
     * instead.
     */
    @Override
    public String getBuyPrice() {
        return "";
    }

    /**
     * Same value as getFullCombinationId.
     */
    @Override
    public String FullCombinationId() {
        return fullCombinationId;
    }

    /**
     * One label attached to the goods; isGiftGoods treats a type of 4 as marking a gift.
     */
    public static class GoodsLabelsBean {
        /**
         * goodsId : 0
         * id : 0
         * type : 1
         */

        private int goodsId;
        private int id;
        private int type;


        public int getGoodsId() {
            return goodsId;
        }

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Plain holder stored in vogueRule; it has no logic of its own.
     */
    public static class VogueRule {

        /**
         * id : 0
         * inVogueCoin : 0
         * msg : string
         * quantity : 0
         * unit : string
         */

        private int id;
        private int inVogueCoin;
        private String msg;
        private int quantity;
        private String unit;

        public int getId() {
            return id;
        }

        public int getInVogueCoin() {
            return inVogueCoin;
        }

        public String getMsg() {
            return msg;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getUnit() {
            return unit;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInVogueCoin(int inVogueCoin) {
            this.inVogueCoin = inVogueCoin;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

    public int getBasketStatus() {
        return basketStatus;
    }


    public int getBasketType() {
        return basketType;
    }

    public int getCartGoodsId() {
        return cartGoodsId;
    }

    public int getCartNumber() {
        return cartNumber;
    }

    public List<ColorTabBean> getErp_tips() {
        return erp_tips;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public int getFixed_buy() {
        return fixed_buy;
    }

    public String getFullCombinationId() {
        return fullCombinationId;
    }

    public List<PlaceGoods.GiftGoods> getGiftGoodsViews() {
        return giftGoodsViews;
    }

    /**
     * Delegates to getId, so both methods return the same id.
     */
    @Override
    public int getGoodsId() {
        return getId();
    }

    public List<GoodsLabelsBean> getGoodsLabels() {
        return goodsLabels;
    }

    public List<LadderPrice> getGoodsLadders() {
        return goodsLadders;
    }

    public int getId() {
        return id;
    }

    /**
     * Delegates to getThumbnail; there is no separate image field.
     */
    @Override
    public String getImg() {
        return getThumbnail();
    }

    public int getIsDisplayPreviewPrice() {
        return isDisplayPreviewPrice;
    }

    public int getIsUpdateNumber() {
        return isUpdateNumber;
    }

    @Override
    public String getManufacturerName() {
        return manufacturerName;
    }

    public String getMarketingAuthorizationHolder() {
        return marketingAuthorizationHolder;
    }

    /**
     * A negative restrictBuyNumber such as -1 gives 9999999, which has two fewer digits than the
     * value ActivitGoods uses; 0 stays 0.
     */
    @Override
    public int getMaxNum() {
        return restrictBuyNumber >= 0 ? restrictBuyNumber : 9999999;

    }

    @Override
    public int getMiddleNum() {
        return packages < 1 ? 1 : packages;
    }

    /**
     * Returns minimum unclamped.
     */
    @Override
    public int getMinNum() {
        return minimum;
    }

    public int getMinimum() {
        return minimum;
    }

    public String getMsg() {
        return msg;
    }

    public List<MultiPrice> getMultiPrice() {
        return multiPrice;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Walks goodsLadders from last to first in whatever order the list is in, and returns 4 as
     * soon as num is at least any ladder quantity. In effect it checks whether num reaches the
     * smallest threshold. For ladder quantities [10, 5], num 6 matches 5 and gives 4, while num 3
     * matches nothing and gives basketType.
     */
    public int getNewBasketType(int num) {
        if (goodsLadders == null || goodsLadders.size() < 1) {
            return basketType;
        }
        for (int i = goodsLadders.size() - 1; i >= 0; i--) {
            if (num >= goodsLadders.get(i).getQuantity()) {
                return 4;
            }
        }
        return basketType;
    }

    /**
     * 获取当前数量的价格
     *
     * @param num 当前数量
     */
    public double getNumPrice(int num) {
        if (goodsLadders == null || goodsLadders.size() < 1) {
            // 没有阶梯价时使用 price
            return price;
        }
        // Collections.sort works on the list it is given, so orderLadders is the same object as
        // goodsLadders, which is reordered as well.
        if (orderLadders == null) {
            orderLadders = getOrderLadder(goodsLadders);
        }
        // With the list in ascending order, scanning from the end picks the largest threshold not
        // above num. For ladders (10 at 9.5) and (50 at 9.0) with price 10.0: num 60 gives 9.0,
        // num 20 gives 9.5, and num 5 falls through to 10.0.
        for (int i = orderLadders.size() - 1; i >= 0; i--) {
            if (num >= orderLadders.get(i).getQuantity()) {
                return orderLadders.get(i).getPrice();
            }
        }
        return price;
    }

    /**
     * Null until getNumPrice first runs with a non-empty goodsLadders; from then on getNumPrice
     * reuses it without sorting again.
     */
    private List<LadderPrice> orderLadders;

    /**
     * Sorts the argument in place in ascending quantity order and returns that same list. The sort
     * is stable, so ladders with equal quantities keep their order, and the later one wins in
     * getNumPrice. The list must be non-null and modifiable, otherwise Collections.sort throws.
     */
    public List<LadderPrice> getOrderLadder(List<LadderPrice> test) {
        Collections.sort(test, new Comparator<LadderPrice>() {
            @Override
            public int compare(LadderPrice o1, LadderPrice o2) {
                return o1.getQuantity() - o2.getQuantity();
            }
        });
        return test;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public int getPackages() {
        return packages;
    }

    public int getPiece() {
        return piece;
    }

    /**
     * Falls back to getMiddleNum when piece is 0 or less: piece 0 with packages 12 gives 12, and
     * with packages 0 gives 1.
     */
    @Override
    public int getPieceNum() {
        return piece <= 0 ? getMiddleNum() : piece;
    }

    public double getPreviewPrice() {
        return previewPrice;
    }

    public double getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getRestrictBuyNumber() {
        return restrictBuyNumber;
    }

    public int getSelection() {
        return selection;
    }

    @Override
    public String getSpecification() {
        return specification;
    }

    /**
     * Stock count comes from quantity.
     */
    @Override
    public int getStockNum() {
        return quantity;
    }

    public String getTag() {
        return tag;
    }

    public String getThumbnail() {
        return thumbnail;
    }


    public VogueRule getVogueRule() {
        return vogueRule;
    }

    public String getZsm() {
        return zsm;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isCouponEnabled() {
        return couponEnabled;
    }

    /**
     * A null or empty label list gives false; otherwise the item is a gift when any label has
     * type 4.
     */
    public boolean isGiftGoods() {
        if (goodsLabels == null) {
            return false;
        }
        if (ListUtils.isEmpty(goodsLabels)) {
            return false;
        }
        for (GoodsLabelsBean bean : goodsLabels) {
            if (bean.type == 4) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isPriceEnable() {
        return priceEnable;
    }

    /**
     * Returns the int restriction value despite the is-prefix.
     */
    @Override
    public int isRestriction() {
        return restriction;
    }

    public void setBasketStatus(int basketStatus) {
        this.basketStatus = basketStatus;
    }

    public void setBasketType(int basketType) {
        this.basketType = basketType;
    }

    public void setCartGoodsId(int cartGoodsId) {
        this.cartGoodsId = cartGoodsId;
    }

    public void setCartNumber(int cartNumber) {
        this.cartNumber = cartNumber;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCouponEnabled(boolean couponEnabled) {
        this.couponEnabled = couponEnabled;
    }

    public void setErp_tips(List<ColorTabBean> erp_tips) {
        this.erp_tips = erp_tips;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setFixed_buy(int fixed_buy) {
        this.fixed_buy = fixed_buy;
    }

    public void setFullCombinationId(String fullCombinationId) {
        this.fullCombinationId = fullCombinationId;
    }

    public void setGiftGoodsViews(List<PlaceGoods.GiftGoods> giftGoodsViews) {
        this.giftGoodsViews = giftGoodsViews;
    }

    public void setGoodsLabels(List<GoodsLabelsBean> goodsLabels) {
        this.goodsLabels = goodsLabels;
    }

    public void setGoodsLadders(List<LadderPrice> goodsLadders) {
        this.goodsLadders = goodsLadders;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDisplayPreviewPrice(int isDisplayPreviewPrice) {
        this.isDisplayPreviewPrice = isDisplayPreviewPrice;
    }

    public void setIsUpdateNumber(int isUpdateNumber) {
        this.isUpdateNumber = isUpdateNumber;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public void setMarketingAuthorizationHolder(String marketingAuthorizationHolder) {
        this.marketingAuthorizationHolder = marketingAuthorizationHolder;
    }

    public void setMinimum(int minimum) {
        this.minimum = minimum;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMultiPrice(List<MultiPrice> multiPrice) {
        this.multiPrice = multiPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPackages(int packages) {
        this.packages = packages;
    }

    public void setPiece(int piece) {
        this.piece = piece;
    }

    public void setPreviewPrice(double previewPrice) {
        this.previewPrice = previewPrice;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPriceEnable(boolean priceEnable) {
        this.priceEnable = priceEnable;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setRestrictBuyNumber(int restrictBuyNumber) {
        this.restrictBuyNumber = restrictBuyNumber;
    }

    public void setRestriction(int restriction) {
        this.restriction = restriction;
    }

    public void setSelection(int selection) {
        this.selection = selection;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setVogueRule(VogueRule vogueRule) {
        this.vogueRule = vogueRule;
    }

    public void setZsm(String zsm) {
        this.zsm = zsm;
    }


    /**
     * Always 0; the purchase cap is reported through getMaxNum and getRestrictBuyNumber instead.
     */
    @Override
    public int getBuyMax() {
        return 0;
    }

    /**
     * Always 1, independent of the basketType field and of getNewBasketType.
     */
    @Override
    public int getCartBasketType() {
        return 1;
    }

    /**
     * Every field is a String, including the numeric-looking price and number, so callers must
     * parse them before doing arithmetic.
     */
    public static class MultiPrice {
        /**
         * price : 555.00
         * title : 每满
         * number : 2
         */

        private String price;
        private String title;
        private String number;

        public String getNumber() {
            return number;
        }

        public String getPrice() {
            return price;
        }

        public String getTitle() {
            return title;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }


}
