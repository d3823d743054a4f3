/*
 * Holds two goods lists, flash and group_purchase, each of which starts empty rather than null.
 */
package com.valrovex.yipei.bean.hunt_bean;

import com.valrovex.yipei.bean.goods.Goods;

import java.util.ArrayList;
import java.util.List;

public class HuntHttpBean {

    public List<Goods> flash = new ArrayList<>();

    public List<Goods> group_purchase = new ArrayList<>();
}
