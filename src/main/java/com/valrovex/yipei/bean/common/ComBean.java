/*
 * Serializable bundle of Goods items with prices kept as Strings and the ints num, minimum and
 * maximum. Nothing here relates num to those bounds or derives diff_price from the other prices.
 */
package com.valrovex.yipei.bean.common;

import com.valrovex.yipei.bean.goods.Goods;

import java.io.Serializable;
import java.util.List;

public class ComBean implements Serializable {
    public int id;
    public String name;
    public String mark;
    public List<Goods> items;
    public String origin_price;
    public String diff_price;
    public String price;
    public String quantity;
    public String time;
    public int num;
    public int minimum;
    public int maximum;
}
