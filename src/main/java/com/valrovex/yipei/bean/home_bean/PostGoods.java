/*
 * Holds two integer settings and a list of goods id strings that stays null until assigned.
 */
package com.valrovex.yipei.bean.home_bean;

import java.util.List;

public class PostGoods {

    public int columnType;
    public int customizedLabel;
    public List<String> goodsIdList;
}
