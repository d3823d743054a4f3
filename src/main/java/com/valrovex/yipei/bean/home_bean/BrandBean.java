/*
 * Groups Brand entries under one img_bk value; list is null until assigned.
 */
package com.valrovex.yipei.bean.home_bean;

import java.util.List;

public class BrandBean {

    public String img_bk;
    public List<Brand> list;
}
