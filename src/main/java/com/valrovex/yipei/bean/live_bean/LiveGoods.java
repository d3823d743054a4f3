/*
 * Extends Goods with fields for an item tied to a room, each behind a plain getter and setter with
 * no checks. price and expirationTime are kept as raw strings, so any parsing of a number or time
 * is left to the caller.
 */
package com.valrovex.yipei.bean.live_bean;

import com.valrovex.yipei.bean.goods.Goods;

public class LiveGoods extends Goods {

    private int cartBasketStatus;
    private String expirationTime;
    private int goods_id;
    /**
     * is_top and cartBasketStatus are ints rather than booleans, so any value is stored as given,
     * and whoever sets them decides what each value means.
     */
    private int is_top;
    private int liveRoomId;
    private String price;
    /**
     * sequence is stored as given; nothing here sorts by it or rejects duplicate values.
     */
    private int sequence;
    private boolean show_limit_number_message;
    private String thumbnail;

    public int getCartBasketStatus() {
        return cartBasketStatus;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public int getIs_top() {
        return is_top;
    }

    public int getLiveRoomId() {
        return liveRoomId;
    }

    public String getPrice() {
        return price;
    }

    public int getSequence() {
        return sequence;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public boolean isShow_limit_number_message() {
        return show_limit_number_message;
    }

    public void setCartBasketStatus(int cartBasketStatus) {
        this.cartBasketStatus = cartBasketStatus;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    public void setLiveRoomId(int liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setShow_limit_number_message(boolean show_limit_number_message) {
        this.show_limit_number_message = show_limit_number_message;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
