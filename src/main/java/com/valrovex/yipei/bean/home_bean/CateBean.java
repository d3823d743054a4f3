/*
 * One category node. subList nests child CateBean nodes to any depth, and isCheck starts false.
 */
package com.valrovex.yipei.bean.home_bean;

import java.util.List;

public class CateBean {

    public int id;
    public String name;
    public String icon;
    public int level;
    public int parentId;
    public int count;

    public boolean isCheck;
    public List<CateBean> subList;
}
