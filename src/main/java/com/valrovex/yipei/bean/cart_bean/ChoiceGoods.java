/*
 * Serializable record of a chosen cart item: type, goods id and number, plus either a full
 * combination id or a price with label data. Each of the two constructors fills one of those
 * groups and leaves the other at its default, null or 0.0, until the setters change it.
 */
package com.valrovex.yipei.bean.cart_bean;

import com.valrovex.yipei.bean.goods.CartGoods;

import java.io.Serializable;
import java.util.List;

public class ChoiceGoods implements Serializable {
	private int  type;
	private int  goodsId;
	private int number;
	private double price;
	private String fullCombinationId;
	private List<CartGoods.GoodsLabelsBean> goodsLabels;//标签数据

	/**
	 * Leaves price at 0.0 and goodsLabels null.
	 */
	public ChoiceGoods(int type, int goodsId, int number, String fullCombinationId) {
		this.type = type;
		this.goodsId = goodsId;
		this.number = number;
		this.fullCombinationId = fullCombinationId;
	}

	public String getFullCombinationId() {
		return fullCombinationId;
	}

	public int getGoodsId() {
		return goodsId;
	}

	public List<CartGoods.GoodsLabelsBean> getGoodsLabels() {
		return goodsLabels;
	}

	public int getNumber() {
		return number;
	}

	public double getPrice() {
		return price;
	}

	public int getType() {
		return type;
	}

	public void setFullCombinationId(String fullCombinationId) {
		this.fullCombinationId = fullCombinationId;
	}

	public void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}

	public void setGoodsLabels(List<CartGoods.GoodsLabelsBean> goodsLabels) {
		this.goodsLabels = goodsLabels;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Leaves fullCombinationId null; goodsLabels keeps the same list reference the caller passed,
	 * so later changes to that list show here.
	 */
	public ChoiceGoods(int type, int goodsId, int number, double price, List<CartGoods.GoodsLabelsBean> goodsLabels) {
		this.type = type;
		this.goodsId = goodsId;
		this.number = number;
		this.price = price;
		this.goodsLabels = goodsLabels;
	}
}
