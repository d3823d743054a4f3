/*
 * Groups two HomeItem lists, both of which stay null until assigned.
 */
package com.valrovex.yipei.bean.home_bean;

import com.valrovex.yipei.bean.common.HomeItem;

import java.util.List;

public class SelectionBean {

    public List<HomeItem> chineseSelection;
    public List<HomeItem> westSelection;
}
