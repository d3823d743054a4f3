/*
 * Holds a name, number and price as public Strings; CartItem keeps a list of these in giftList.
 */
package com.valrovex.yipei.bean.common;

import com.valrovex.yipei.bean.cart_bean.BaseBean;

public class CartZhBean extends BaseBean {
    public String name ;
    public String number ;
    public String price ;
}
