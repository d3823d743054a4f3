/*
 * Holds one goods record as mutable fields with plain getters and setters, and presents it through
 * the IGood methods so it can be handled like other goods types. Most IGood methods return a field
 * unchanged, sometimes one that also has its own getter: getGoodsId reads id, getStockNum reads
 * quantity, getDateTime reads expirationDate, and getBuyMax reads maxBuyNumber. A few adjust the
 * raw value instead: getMaxNum turns a negative purchase cap into a very large number,
 * getMiddleNum and getPieceNum raise anything below 1 to 1, and getBuyPrice turns sellingPrice
 * into text. There is no call order to follow, and the only state is the instance's own fields.
 */
package com.valrovex.yipei.bean.goods;

public class ActivitGoods implements IGood {

    private String articleNumber;
    private int isInCart;
    private String licenseNumber;
    private String marketingAuthorizationHolder;
    private String serialNumber;
    /**
     * Read by both getExpirationDate and getDateTime, so either method returns the same string.
     */
    private String expirationDate;
    /**
     * Returned by both getId and getGoodsId.
     */
    private int id;
    private String name;
    private String specification;
    private String unit;
    private String dosageForm;
    private double retailPrice;
    /**
     * The only price that getBuyPrice reports; retailPrice is exposed only through its own getter.
     */
    private double sellingPrice;
    private boolean priceEnable;
    /**
     * Also returned by getStockNum as the stock count.
     */
    private int quantity;
    /**
     * Read raw by getBuyMax and getMaxBuyNumber, and substituted when negative by getMaxNum.
     */
    private int maxBuyNumber;
    private int minimum;
    /**
     * Stored as received; getMiddleNum reports at least 1 in its place.
     */
    private int packages;
    /**
     * Stored as received; getPieceNum reports at least 1 in its place.
     */
    private int piece;
    private int restrictNumber;
    private String img;
    private int status;
    private String msg;

    private int maxDiscount;
    private double couponAfterPrice; //优惠券使用后的金额
    private int cartBasketType;//购物车类型

    /**
     * Read only through isRestriction; no setter for it appears among these methods.
     */
    private int restriction;
    private double preferentialPercent;
    private String manufacturerName;
    private String fullCombinationId;

    /**
     * Returns the same value as getFullCombinationId.
     */
    @Override
    public String FullCombinationId() {
        return fullCombinationId;
    }

    public String getArticleNumber() {
        return articleNumber;
    }

    /**
     * Returns maxBuyNumber unchanged, even when it is negative, unlike getMaxNum.
     */
    @Override
    public int getBuyMax() {
        return maxBuyNumber;
    }

    /**
     * Concatenation uses Double.toString, so 12.0 becomes "12.0" rather than "12", and values of
     * 10^7 or more switch to exponent form, for example 10000000.0 becomes "1.0E7".
     */
    @Override
    public String getBuyPrice() {
        return sellingPrice + "";
    }

    @Override
    public int getCartBasketType() {
        return cartBasketType;
    }

    public double getCouponAfterPrice() {
        return couponAfterPrice;
    }

    @Override
    public String getDateTime() {
        return expirationDate;
    }

    public String getDosageForm() {
        return dosageForm;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getFullCombinationId() {
        return fullCombinationId;
    }

    @Override
    public int getGoodsId() {
        return id;
    }

    public int getId() {
        return id;
    }

    @Override
    public String getImg() {
        return img;
    }

    public int getIsInCart() {
        return isInCart;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    @Override
    public String getManufacturerName() {
        return manufacturerName;
    }

    public String getMarketingAuthorizationHolder() {
        return marketingAuthorizationHolder;
    }

    public int getMaxBuyNumber() {
        return maxBuyNumber;
    }

    public int getMaxDiscount() {
        return maxDiscount;
    }

    /**
     * Any negative cap is treated as practically unlimited: -1 gives 999999999, while 0 stays 0,
     * so a cap of zero is kept as a real limit.
     */
    @Override
    public int getMaxNum() {
        return maxBuyNumber >= 0 ? maxBuyNumber : 999999999;

    }

    /**
     * Guarantees a result of at least 1: packages 0 or -3 give 1, and packages 6 gives 6.
     */
    @Override
    public int getMiddleNum() {
        return packages < 1 ? 1 : packages;

    }

    /**
     * Not clamped, unlike the middle and piece counts, so it can be 0 or negative if the field
     * holds such a value.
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

    @Override
    public String getName() {
        return name;
    }

    public int getPackages() {
        return packages;
    }

    public int getPiece() {
        return piece;
    }

    /**
     * Same floor as getMiddleNum but on piece: piece 0 gives 1, and piece 10 gives 10.
     */
    @Override
    public int getPieceNum() {
        return piece < 1 ? 1 : piece;

    }

    public double getPreferentialPercent() {
        return preferentialPercent;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getRestrictNumber() {
        return restrictNumber;
    }

    public double getRetailPrice() {
        return retailPrice;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    @Override
    public String getSpecification() {
        return specification;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Reports quantity, the same value getQuantity returns.
     */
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

    /**
     * Despite the is-prefix this returns the int restriction value, not a boolean.
     */
    @Override
    public int isRestriction() {
        return restriction;
    }

    public void setArticleNumber(String articleNumber) {
        this.articleNumber = articleNumber;
    }

    public void setCartBasketType(int cartBasketType) {
        this.cartBasketType = cartBasketType;
    }

    public void setCouponAfterPrice(double couponAfterPrice) {
        this.couponAfterPrice = couponAfterPrice;
    }

    public void setDosageForm(String dosageForm) {
        this.dosageForm = dosageForm;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setFullCombinationId(String fullCombinationId) {
        this.fullCombinationId = fullCombinationId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIsInCart(int isInCart) {
        this.isInCart = isInCart;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public void setMarketingAuthorizationHolder(String marketingAuthorizationHolder) {
        this.marketingAuthorizationHolder = marketingAuthorizationHolder;
    }

    public void setMaxBuyNumber(int maxBuyNumber) {
        this.maxBuyNumber = maxBuyNumber;
    }

    public void setMaxDiscount(int maxDiscount) {
        this.maxDiscount = maxDiscount;
    }

    public void setMinimum(int minimum) {
        this.minimum = minimum;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackages(int packages) {
        this.packages = packages;
    }

    public void setPiece(int piece) {
        this.piece = piece;
    }

    public void setPreferentialPercent(double preferentialPercent) {
        this.preferentialPercent = preferentialPercent;
    }

    public void setPriceEnable(boolean priceEnable) {
        this.priceEnable = priceEnable;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setRestrictNumber(int restrictNumber) {
        this.restrictNumber = restrictNumber;
    }

    public void setRetailPrice(double retailPrice) {
        this.retailPrice = retailPrice;
    }

    public void setSellingPrice(double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
