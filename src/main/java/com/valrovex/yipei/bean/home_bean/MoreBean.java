/*
 * Pairs a CateBean category list with a Goods list; both start as empty ArrayLists, not null.
 */
package com.valrovex.yipei.bean.home_bean;

import com.valrovex.yipei.bean.goods.Goods;

import java.util.ArrayList;
import java.util.List;

public class MoreBean {

    public List<CateBean> category = new ArrayList<>();
    public List<Goods> list = new ArrayList<>();

}
