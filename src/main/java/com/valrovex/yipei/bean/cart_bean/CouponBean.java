/*
 * Coupon data: two reminder strings and a denomination held as a double.
 */
package com.valrovex.yipei.bean.cart_bean;

public class CouponBean {

	public String reminder;
	public String cart_reminder;

	public double denomination;

}
