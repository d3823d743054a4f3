/*
 * Models one goods item with many plain fields and implements IGood, whose methods map onto those
 * fields, some with fallbacks. getMiddleNum and getPieceNum never return less than 1, getMaxNum
 * replaces a negative maximum with 9999999, and getImg takes the first image entry's thumbnail.
 * Images are held as the nested Img type, whose two getters fall back to each other when one
 * string is empty. The remaining methods store or return single fields, with getBuyPrice turning
 * the price text into a non-null string.
 */
package com.valrovex.yipei.bean.goods;

import android.text.TextUtils;

import com.valrovex.yipei.bean.base.LadderPrice;
import com.valrovex.yipei.bean.tools_bean.ColorTabBean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping members here or in GoodsDetail stops older serialized instances from reading back.
 * Java serialization also walks the list fields, so their elements must be serializable or
 * writeObject fails with NotSerializableException.
 */
public class Goods implements IGood, Serializable {
    private int id;
    /**
     * Prices are kept as text here, while CollectionGoods holds them as doubles; getBuyPrice
     * returns this value.
     */
    private String sellingPrice;
    private String initializeSellingPrice;
    /**
     * minimum, maximum and packages feed getMinNum, getMaxNum and getBuyMax, and getMiddleNum. All
     * are 0 until set, which getMiddleNum maps to 1 but getMinNum returns as 0.
     */
    private int minimum;
    private int initializeMinimum;
    private int maximum;
    private String medcaretype;
    private String isbasemed;
    private int packages;
    private int mnum;
    private String specification;
    private String manufacturerName;
    private String manufacturerShortName;
    private String name;
    private String logo;
    private String unit;
    private String startTime;
    private int quantity;
    private int favoriteStatus;
    private int cartBasketType;

    /**
     * The description field this reads is declared further down; field order does not affect
     * access in Java.
     */
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    private int brandId;
    private int category;
    private String brandName;
    private String expirationDate;
    private List<String> label;
    private int fixed_buy;
    private String dosageForm;
    private String giftDesc;
    /**
     * Tiered prices as LadderPrice objects. None of the IGood methods consult them, so getBuyPrice
     * reflects only sellingPrice.
     */
    private List<LadderPrice> tieredPricingList;
    private String promotionPreTime;
    private String discount;
    private int hasVideo;
    private String zsm;
    /**
     * promotionPrice, oriPrice, franchisePrice and giftPrice are primitive doubles reading 0.0
     * when unset, whereas retailPrice and couponPrice are Double and read null.
     */
    private double promotionPrice;
    private double oriPrice;
    private Double retailPrice;
    private int inVogueQuantity;
    private int inVogueCoin;
    private double franchisePrice;
    private String inVogueDesc;
    private int piece;
    private int goodsStatus;
    private String marketingAuthorizationHolder;
    /**
     * Held as an int and returned unchanged by isRestriction, so despite the is prefix that method
     * yields a number, 0 when never set.
     */
    private int restriction;
    /**
     * Image entries; getImg reads only the first one.
     */
    private List<Img> list;
    private String showAreaInfo;
    private String preferentialMessage;
    private int relationId;
    private String description;
    private String fullCombinationId;
    private int combinationSaleId;
    private String combinationSaleName;
    private String combinationSaleDescription;
    private String combinationSaleStatus;
    /**
     * False until setPriceEnable(true) is called; isPriceEnable returns it unchanged.
     */
    private boolean priceEnable;
    private List<ColorTabBean> erp_tips;
    private double giftPrice;
    private String giftRule;
    private Double couponPrice;
    private String couponMsg;
    private double couponDiscount;
    private double couponDiscountPercent;

    public Double getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(Double couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getCouponMsg() {
        return couponMsg;
    }

    public void setCouponMsg(String couponMsg) {
        this.couponMsg = couponMsg;
    }

    public double getCouponDiscount() {
        return couponDiscount;
    }

    public void setCouponDiscount(double couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public double getCouponDiscountPercent() {
        return couponDiscountPercent;
    }

    public void setCouponDiscountPercent(double couponDiscountPercent) {
        this.couponDiscountPercent = couponDiscountPercent;
    }


    public String getGiftRule() {
        return giftRule;
    }

    public void setGiftRule(String giftRule) {
        this.giftRule = giftRule;
    }

    public double getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(double giftPrice) {
        this.giftPrice = giftPrice;
    }

    public List<ColorTabBean> getErp_tips() {
        return erp_tips;
    }

    public void setErp_tips(List<ColorTabBean> erp_tips) {
        this.erp_tips = erp_tips;
    }

    public void setPriceEnable(boolean priceEnable) {
        this.priceEnable = priceEnable;
    }

    public void setRestriction(int restriction) {
        this.restriction = restriction;
    }

    @Override
    public int isRestriction() {
        return restriction;
    }

    @Override
    public boolean isPriceEnable() {
        return priceEnable;
    }

    @Override
    public String getSpecification() {
        return specification;
    }

    @Override
    public String getUnit() {
        return unit;
    }

    @Override
    public String getDateTime() {
        return expirationDate;
    }

    @Override
    public String getBuyPrice() {
        return sellingPrice + "";
    }

    @Override
    public int getMinNum() {
        return minimum;
    }

    @Override
    public int getMiddleNum() {
        if (packages <= 0)
            return 1;
        return packages;
    }

    @Override
    public int getPieceNum() {
        if (piece <= 0)
            return getMiddleNum();
        return piece;
    }

    @Override
    public int getMaxNum() {
        // a negative maximum means no purchase limit
        if (maximum < 0)
            return 9999999;
        return maximum;
    }

    @Override
    public int getBuyMax() {
        return maximum;
    }

    @Override
    public int getStockNum() {
        return quantity;
    }

    @Override
    public int getGoodsId() {
        return id;
    }


    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getImg() {

        if (list != null && list.size() > 0)
            return list.get(0).getThumbnail();
        return "";
    }

    @Override
    public int getCartBasketType() {
        return cartBasketType;
    }

    @Override
    public String getManufacturerName() {
        return manufacturerName;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    @Override
    public String FullCombinationId() {
        return fullCombinationId;
    }

    public double getOriPrice() {
        return oriPrice;
    }

    public void setOriPrice(double oriPrice) {
        this.oriPrice = oriPrice;
    }

    /**
     * Holds two image strings whose getters cover for each other. With thumbnail empty and
     * watermark "w", both getters give "w"; with both unset, each getter returns the other field,
     * null or empty.
     */
    static public class Img implements Serializable {
        private String thumbnail;
        private String watermark;

        public String getThumbnail() {
            // falls back to the watermark image when no thumbnail is set
            if (TextUtils.isEmpty(thumbnail))
                return watermark;
            return thumbnail;
        }

        /**
         * An empty or null watermark yields the thumbnail instead, mirroring getThumbnail.
         */
        public String getWatermark() {
            if (TextUtils.isEmpty(watermark))
                return thumbnail;
            return watermark;
        }

        public void setWatermark(String watermark) {
            this.watermark = watermark;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public String getInitializeSellingPrice() {
        return initializeSellingPrice;
    }

    public void setInitializeSellingPrice(String initializeSellingPrice) {
        this.initializeSellingPrice = initializeSellingPrice;
    }

    public int getMinimum() {
        return minimum;
    }

    public void setMinimum(int minimum) {
        this.minimum = minimum;
    }

    public int getMaximum() {
        return maximum;
    }

    public void setMaximum(int maximum) {
        this.maximum = maximum;
    }

    public int getPackages() {
        return packages;
    }

    public void setPackages(int packages) {
        this.packages = packages;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getManufacturerShortName() {
        return manufacturerShortName;
    }

    public void setManufacturerShortName(String manufacturerShortName) {
        this.manufacturerShortName = manufacturerShortName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * quantity is what getStockNum reports.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getFavoriteStatus() {
        return favoriteStatus;
    }

    public void setFavoriteStatus(int favoriteStatus) {
        this.favoriteStatus = favoriteStatus;
    }

    public void setCartBasketType(int cartBasketType) {
        this.cartBasketType = cartBasketType;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public List<String> getLabel() {
        return label;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }

    public int getFixed_buy() {
        return fixed_buy;
    }

    public void setFixed_buy(int fixed_buy) {
        this.fixed_buy = fixed_buy;
    }

    public String getDosageForm() {
        return dosageForm;
    }

    public void setDosageForm(String dosageForm) {
        this.dosageForm = dosageForm;
    }

    public String getGiftDesc() {
        return giftDesc;
    }

    public void setGiftDesc(String giftDesc) {
        this.giftDesc = giftDesc;
    }

    public List<LadderPrice> getTieredPricingList() {
        return tieredPricingList;
    }

    public void setTieredPricingList(List<LadderPrice> tieredPricingList) {
        this.tieredPricingList = tieredPricingList;
    }

    public String getPromotionPreTime() {
        return promotionPreTime;
    }

    public void setPromotionPreTime(String promotionPreTime) {
        this.promotionPreTime = promotionPreTime;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public int getHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(int hasVideo) {
        this.hasVideo = hasVideo;
    }

    public String getZsm() {
        return zsm;
    }

    public void setZsm(String zsm) {
        this.zsm = zsm;
    }

    public double getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(double promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    /**
     * retailPrice and couponPrice are boxed, so an unset value is null, and unboxing it into a
     * double throws NullPointerException; check for null first.
     */
    public Double getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(Double retailPrice) {
        this.retailPrice = retailPrice;
    }

    public int getInVogueQuantity() {
        return inVogueQuantity;
    }

    public void setInVogueQuantity(int inVogueQuantity) {
        this.inVogueQuantity = inVogueQuantity;
    }

    public int getInVogueCoin() {
        return inVogueCoin;
    }

    public void setInVogueCoin(int inVogueCoin) {
        this.inVogueCoin = inVogueCoin;
    }

    public double getFranchisePrice() {
        return franchisePrice;
    }

    public void setFranchisePrice(double franchisePrice) {
        this.franchisePrice = franchisePrice;
    }

    public String getInVogueDesc() {
        return inVogueDesc;
    }

    public void setInVogueDesc(String inVogueDesc) {
        this.inVogueDesc = inVogueDesc;
    }

    public int getPiece() {
        return piece;
    }

    public void setPiece(int piece) {
        this.piece = piece;
    }

    public int getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(int goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public String getMarketingAuthorizationHolder() {
        return marketingAuthorizationHolder;
    }

    public void setMarketingAuthorizationHolder(String marketingAuthorizationHolder) {
        this.marketingAuthorizationHolder = marketingAuthorizationHolder;
    }

    /**
     * Returns the stored list object itself, so edits to it change what getImg sees.
     */
    public List<Img> getList() {
        return list;
    }

    public void setList(List<Img> list) {
        this.list = list;
    }

    public int getInitializeMinimum() {
        return initializeMinimum;
    }

    public void setInitializeMinimum(int initializeMinimum) {
        this.initializeMinimum = initializeMinimum;
    }

    public String getShowAreaInfo() {
        return showAreaInfo;
    }

    public void setShowAreaInfo(String showAreaInfo) {
        this.showAreaInfo = showAreaInfo;
    }

    public String getPreferentialMessage() {
        return preferentialMessage;
    }

    public void setPreferentialMessage(String preferentialMessage) {
        this.preferentialMessage = preferentialMessage;
    }

    public int getRelationId() {
        return relationId;
    }

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }

    public String getMedcaretype() {
        return medcaretype;
    }

    public void setMedcaretype(String medcaretype) {
        this.medcaretype = medcaretype;
    }

    public String getIsbasemed() {
        return isbasemed;
    }

    public void setIsbasemed(String isbasemed) {
        this.isbasemed = isbasemed;
    }

    public int getMnum() {
        return mnum;
    }

    public void setMnum(int mnum) {
        this.mnum = mnum;
    }

    public String getCombinationSaleStatus() {
        return combinationSaleStatus;
    }

    public void setCombinationSaleStatus(String combinationSaleStatus) {
        this.combinationSaleStatus = combinationSaleStatus;
    }

    public String getCombinationSaleName() {
        return combinationSaleName;
    }

    public void setCombinationSaleName(String combinationSaleName) {
        this.combinationSaleName = combinationSaleName;
    }

    public String getCombinationSaleDescription() {
        return combinationSaleDescription;
    }

    public void setCombinationSaleDescription(String combinationSaleDescription) {
        this.combinationSaleDescription = combinationSaleDescription;
    }

    public int getCombinationSaleId() {
        return combinationSaleId;
    }

    public void setCombinationSaleId(int combinationSaleId) {
        this.combinationSaleId = combinationSaleId;
    }

    /**
     * Same value as FullCombinationId.
     */
    public String getFullCombinationId() {
        return fullCombinationId;
    }

    public void setFullCombinationId(String fullCombinationId) {
        this.fullCombinationId = fullCombinationId;
    }
}
