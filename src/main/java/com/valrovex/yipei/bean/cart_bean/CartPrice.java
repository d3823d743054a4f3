/*
 * Holds a price and a coupon price, both starting at 0, and returns each as text formatted by
 * CommonUtil.formatPrice.
 */
package com.valrovex.yipei.bean.cart_bean;

import com.valrovex.yipei.tools.CommonUtil;

public class CartPrice {

	public double price = 0;
	public double couPrice = 0;


	public  String getCouPrice() {
		return CommonUtil.formatPrice(couPrice);
	}



	public String getPrice() {
		return  CommonUtil.formatPrice(price);
	}
}
