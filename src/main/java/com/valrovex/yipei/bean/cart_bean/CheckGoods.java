/*
 * Serializable record of one goods selection: type, goods id, selection value and full combination
 * id. All four are set by the constructor and can be changed through setters.
 */
package com.valrovex.yipei.bean.cart_bean;

import java.io.Serializable;

public class CheckGoods implements Serializable {
	private int  type;
	private int  goodsId;
	private int  selection;
	private String fullCombinationId;

	/**
	 * This is the only constructor, so every instance starts with all four values supplied.
	 */
	public CheckGoods(int type, int goodsId, int selection, String fullCombinationId) {
		this.type = type;
		this.goodsId = goodsId;
		this.selection = selection;
		this.fullCombinationId = fullCombinationId;
	}

	public String getFullCombinationId() {
		return fullCombinationId;
	}

	public int getGoodsId() {
		return goodsId;
	}

	public int getSelection() {
		return selection;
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

	public void setSelection(int selection) {
		this.selection = selection;
	}

	public void setType(int type) {
		this.type = type;
	}
}
