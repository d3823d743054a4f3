/*
 * Public-field record of ids, counts, two double prices and name, picture and specification text;
 * CartZhLyoutBean holds a list of these as poolInfo.
 */
package com.valrovex.yipei.bean.common;

import com.valrovex.yipei.bean.cart_bean.BaseBean;

public class CartZhInfoBean extends BaseBean {
    public int combinationId ;

    public int discountId ;
    public int discountType ;
    public int goodsId ;
    public int number ;

    public int select ;

    public int quantity ;

    public String name ;
    public String picture ;
    public String specification ;
    public double giftPrice ;
    public double sellingPrice ;
}
