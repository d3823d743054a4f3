/*
 * Wraps a HomeXGoods list; without a constructor argument, list is null.
 */
package com.valrovex.yipei.bean.home_bean;

import java.util.List;

public class BannerZxBean {
    public List<HomeXGoods> list;

    public BannerZxBean(List<HomeXGoods> list) {
        this.list = list;
    }

    public BannerZxBean() {
    }
}
