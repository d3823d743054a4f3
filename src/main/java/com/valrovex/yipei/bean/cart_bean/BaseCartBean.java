/*
 * Cart list row for a multi-type adapter. The item type is fixed at construction and returned by
 * getItemType; the cart items, click flag and payload are public fields set afterwards.
 */
package com.valrovex.yipei.bean.cart_bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.valrovex.yipei.bean.common.CartItem;

import java.util.List;

public class BaseCartBean implements MultiItemEntity {
	public int itemType;
	public boolean isClick;
	//购物车数据
	public List<CartItem> cartList;
	public BaseBean baseBean;

	public BaseCartBean(int itemType) {
		this.itemType = itemType;
	}

	@Override public int getItemType() {
		return itemType;
	}
}
