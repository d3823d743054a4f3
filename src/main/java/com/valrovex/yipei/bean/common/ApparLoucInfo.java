/*
 * Groups a type code, a title, a Goods list and the int customizedLabel in public fields.
 */
package com.valrovex.yipei.bean.common;

import com.valrovex.yipei.bean.goods.Goods;

import java.util.List;

public class ApparLoucInfo {
    public int type;
    public String title;
    public List<Goods> goodsList;
    public int customizedLabel;
}
