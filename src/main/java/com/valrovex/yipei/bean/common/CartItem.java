/*
 * Carries the data for one cart entry that groups several CartGoods with price text, combination
 * and discount settings, minimum and maximum counts, and gift data held in giftList and giftPool.
 * Apart from addCartGoods, every method only reads or writes one field. addCartGoods and setList
 * are the two ways the goods list gets filled, and they work on the same list field.
 */
package com.valrovex.yipei.bean.common;

import com.valrovex.yipei.bean.cart_bean.BaseBean;
import com.valrovex.yipei.bean.goods.CartGoods;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车组员材料
 * */
public class CartItem extends BaseBean {
    /**
     * Price kept as a String; nothing here sums it from list, so it can differ from the goods
     * actually held.
     */
    private String allPrice;
    private int basketType;
    private String color;
    private int combinationId;
    private String combinationTime;
    private int combinationType;
    private int discountType ;
    private List<CartZhBean> giftList;
    private CartZhLyoutBean giftPool;
    private String limitTip;
    private List<CartGoods> list;
    /**
     * maximum and minimum are stored as given; nothing here checks quantity or the list size
     * against them.
     */
    private int maximum;
    private int minimum;
    private String msg;
    private int packId;
    private int packNum;
    private int quantity;
    private int selection;
    private String tag;

    /**
     * Leaves every field at its default, so ints are 0 and references, including list, are null.
     */
    public CartItem() {
    }

    /**
     * Creates the list lazily on the first add, so a fresh CartItem has a null list until goods
     * are added or setList runs. Example: new CartItem(), then addCartGoods(a) and
     * addCartGoods(b), gives the list [a, b] in call order; a duplicate is appended again, not
     * merged. If setList stored a list earlier, goods go into that same caller-owned list, and an
     * unmodifiable list would throw UnsupportedOperationException.
     */
    public void addCartGoods(CartGoods cartGoods) {
        if (list == null) {
            list = new ArrayList<CartGoods>();
        }
        list.add(cartGoods);
    }

    public String getAllPrice() {
        return allPrice;
    }

    public int getBasketType() {
        return basketType;
    }

    public String getColor() {
        return color;
    }

    public int getCombinationId() {
        return combinationId;
    }

    public String getCombinationTime() {
        return combinationTime;
    }

    public int getCombinationType() {
        return combinationType;
    }

    public int getDiscountType() {
        return discountType;
    }

    public List<CartZhBean> getGiftList() {
        return giftList;
    }

    public CartZhLyoutBean getGiftPool() {
        return giftPool;
    }

    public String getLimitTip() {
        return limitTip;
    }

    public List<CartGoods> getList() {
        return list;
    }

    public int getMaximum() {
        return maximum;
    }

    public int getMinimum() {
        return minimum;
    }

    public String getMsg() {
        return msg;
    }

    public int getPackId() {
        return packId;
    }

    public int getPackNum() {
        return packNum;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getSelection() {
        return selection;
    }

    public String getTag() {
        return tag;
    }

    public void setAllPrice(String allPrice) {
        this.allPrice = allPrice;
    }

    public void setBasketType(int basketType) {
        this.basketType = basketType;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCombinationId(int combinationId) {
        this.combinationId = combinationId;
    }

    public void setCombinationTime(String combinationTime) {
        this.combinationTime = combinationTime;
    }

    public void setCombinationType(int combinationType) {
        this.combinationType = combinationType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public void setGiftList(List<CartZhBean> giftList) {
        this.giftList = giftList;
    }

    public void setGiftPool(CartZhLyoutBean giftPool) {
        this.giftPool = giftPool;
    }

    public void setLimitTip(String limitTip) {
        this.limitTip = limitTip;
    }

    /**
     * Stores the reference without copying and accepts null; after setList(null), the next
     * addCartGoods starts a new empty list.
     */
    public void setList(List<CartGoods> list) {
        this.list = list;
    }

    public void setMaximum(int maximum) {
        this.maximum = maximum;
    }

    public void setMinimum(int minimum) {
        this.minimum = minimum;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPackId(int packId) {
        this.packId = packId;
    }

    public void setPackNum(int packNum) {
        this.packNum = packNum;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSelection(int selection) {
        this.selection = selection;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
