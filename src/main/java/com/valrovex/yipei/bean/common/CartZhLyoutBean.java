/*
 * Wraps a CartZhInfoBean list with threshold text and two int status codes; CartItem stores it as
 * giftPool.
 */
package com.valrovex.yipei.bean.common;

import com.valrovex.yipei.bean.cart_bean.BaseBean;

import java.util.List;

public class CartZhLyoutBean extends BaseBean {
    public List<CartZhInfoBean> poolInfo;
    public String threshold ;
    public int poolStatus ;
    public int openStatus ;
}
