/*
 * Holds int settings, including poolId and threshold, plus the boolean cd; unset fields read 0 or
 * false.
 */
package com.valrovex.yipei.bean.common;

import com.valrovex.yipei.bean.cart_bean.BaseBean;

public class CartZhType extends BaseBean {
    public int poolId  ;
    public int yhq ;
    public int bpj ;
    public int threshold ;
    public int discount_comdition ;
    public boolean cd ;
    public int onCondition ;
}
