/*
 * Wraps one list of Goods, which stays null until assigned.
 */
package com.valrovex.yipei.bean.hunt_bean;

import com.valrovex.yipei.bean.goods.Goods;

import java.util.List;

public class HuntSearchLog {

    public List<Goods> newRecommendedGoods;
}
