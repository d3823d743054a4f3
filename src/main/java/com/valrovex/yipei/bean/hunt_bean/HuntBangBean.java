/*
 * Holds an item type that is -1 until set, a goods list that starts empty and a flag that starts
 * false.
 */
package com.valrovex.yipei.bean.hunt_bean;

import com.valrovex.yipei.bean.goods.Goods;

import java.util.ArrayList;
import java.util.List;

public class HuntBangBean {
    public int itemType = -1;
    public List<Goods> goods = new ArrayList<>();
    public boolean isWitch = false;
}
