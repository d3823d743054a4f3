/*
 * Carries one collected goods record as plain mutable state: identifiers, brand and maker names,
 * prices, purchase limits, stock, status flags and tag lists, plus image entries held in the
 * nested ListBean type. There is no logic or validation. Every getter returns the stored value as
 * is, and every setter overwrites it, so fields can be set in any order. Unlike Goods, it
 * implements neither IGood nor Serializable, and it keeps prices as double rather than text, so
 * values moved between the two types need converting.
 */
package com.valrovex.yipei.bean.goods;

import java.util.List;

public class CollectionGoods {

    /**
     * One image entry of the record: an int relation id and type, and three image strings
     * (thumbnail, watermark, original). Unlike Goods.Img, its getters apply no fallback, so an
     * empty thumbnail is returned as empty rather than replaced by the watermark.
     */
    public static class ListBean {
        private int relationId;
        private String thumbnail;
        private int type;
        private String watermark;
        private String original;

        public String getOriginal() {
            return original;
        }

        public void setOriginal(String original) {
            this.original = original;
        }

        public int getRelationId() {
            return relationId;
        }

        public void setRelationId(int relationId) {
            this.relationId = relationId;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getWatermark() {
            return watermark;
        }

        public void setWatermark(String watermark) {
            this.watermark = watermark;
        }
    }

    /**
     * Primitive int fields start at 0 and double fields at 0.0 until a setter runs, so an unset
     * value cannot be told apart from a real zero.
     */
    private int articleNumber;
    private int brandId;
    private String brandName;
    private int cartBasketType;
    private int category;
    private String expirationDate;
    private int id;
    /**
     * marketPrice, retailPrice, sellingPrice and initializeSellingPrice are separate doubles, and
     * no method here derives one from another.
     */
    private double initializeSellingPrice;
    private int licenseNumber;
    /**
     * Image entries; this is null until setList is called.
     */
    private List<ListBean> list;
    private String manufacturerName;
    private String manufacturerShortName;
    private double marketPrice;
    private String marketingAuthorizationHolder;
    /**
     * Stored as given with no clamping, so a negative maximum comes back unchanged here, whereas
     * Goods.getMaxNum turns any negative maximum into 9999999.
     */
    private int maximum;
    private int minimum;
    private String name;
    private int normalGoodsStatus;
    private int packages;
    private int quantity;
    private double retailPrice;
    private double sellingPrice;
    private String serialNumber;
    private int specialSaleGoodsStatus;
    private String specification;
    /**
     * Product type is text here, while ListBean.type is an int, so the two are separate values.
     */
    private String type;
    private String unit;
    /**
     * label and tieredPricingList are lists of plain strings, whereas Goods keeps tiered pricing
     * as LadderPrice objects; both lists stay null until set.
     */
    private List<String> label;
    private int chineseHerb;
    /**
     * initializeMinimum sits beside minimum as a second int, and nothing in this class relates the
     * two.
     */
    private int initializeMinimum;
    private String pinyin;
    private String dosageForm;
    private int gift;
    private List<String> tieredPricingList;
    private int hasVideo;
    private int favoriteStatus;
    /**
     * piece is kept raw here; Goods.getPieceNum falls back to the middle pack size when piece is 0
     * or negative, but this class has no such rule.
     */
    private int piece;

    public int getArticleNumber() {
        return articleNumber;
    }

    public void setArticleNumber(int articleNumber) {
        this.articleNumber = articleNumber;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public int getCartBasketType() {
        return cartBasketType;
    }

    public void setCartBasketType(int cartBasketType) {
        this.cartBasketType = cartBasketType;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getInitializeSellingPrice() {
        return initializeSellingPrice;
    }

    public void setInitializeSellingPrice(double initializeSellingPrice) {
        this.initializeSellingPrice = initializeSellingPrice;
    }

    public int getLicenseNumber() {
        return licenseNumber;
    }

    public void setLicenseNumber(int licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the caller's list object itself, and getList hands back that same object, so changes
     * made through either reference are seen by both.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public String getManufacturerShortName() {
        return manufacturerShortName;
    }

    public void setManufacturerShortName(String manufacturerShortName) {
        this.manufacturerShortName = manufacturerShortName;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getMarketingAuthorizationHolder() {
        return marketingAuthorizationHolder;
    }

    public void setMarketingAuthorizationHolder(String marketingAuthorizationHolder) {
        this.marketingAuthorizationHolder = marketingAuthorizationHolder;
    }

    public int getMaximum() {
        return maximum;
    }

    public void setMaximum(int maximum) {
        this.maximum = maximum;
    }

    public int getMinimum() {
        return minimum;
    }

    public void setMinimum(int minimum) {
        this.minimum = minimum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNormalGoodsStatus() {
        return normalGoodsStatus;
    }

    public void setNormalGoodsStatus(int normalGoodsStatus) {
        this.normalGoodsStatus = normalGoodsStatus;
    }

    public int getPackages() {
        return packages;
    }

    public void setPackages(int packages) {
        this.packages = packages;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public double getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(double retailPrice) {
        this.retailPrice = retailPrice;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public int getSpecialSaleGoodsStatus() {
        return specialSaleGoodsStatus;
    }

    public void setSpecialSaleGoodsStatus(int specialSaleGoodsStatus) {
        this.specialSaleGoodsStatus = specialSaleGoodsStatus;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public List<String> getLabel() {
        return label;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }

    public int getChineseHerb() {
        return chineseHerb;
    }

    public void setChineseHerb(int chineseHerb) {
        this.chineseHerb = chineseHerb;
    }

    public int getInitializeMinimum() {
        return initializeMinimum;
    }

    public void setInitializeMinimum(int initializeMinimum) {
        this.initializeMinimum = initializeMinimum;
    }


    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getDosageForm() {
        return dosageForm;
    }

    public void setDosageForm(String dosageForm) {
        this.dosageForm = dosageForm;
    }

    public int getGift() {
        return gift;
    }

    public void setGift(int gift) {
        this.gift = gift;
    }

    public List<String> getTieredPricingList() {
        return tieredPricingList;
    }

    public void setTieredPricingList(List<String> tieredPricingList) {
        this.tieredPricingList = tieredPricingList;
    }

    public int getHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(int hasVideo) {
        this.hasVideo = hasVideo;
    }

    public int getFavoriteStatus() {
        return favoriteStatus;
    }

    public void setFavoriteStatus(int favoriteStatus) {
        this.favoriteStatus = favoriteStatus;
    }

    public int getPiece() {
        return piece;
    }

    public void setPiece(int piece) {
        this.piece = piece;
    }

    /**
     * Declared apart from the other fields and defaulting to false. It is the only boolean in the
     * record, and Goods has no checked field.
     */
    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
