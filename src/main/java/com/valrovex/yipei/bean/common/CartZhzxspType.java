package com.valrovex.yipei.bean.common;

import com.valrovex.yipei.bean.cart_bean.BaseBean;

//购物车碎片类
public class CartZhzxspType extends BaseBean {
}
