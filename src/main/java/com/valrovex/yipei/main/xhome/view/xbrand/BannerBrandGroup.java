/*
 * Holds the activity titles for one banner page; HomeXBrandView builds these and
 * XBrandListBannerAdapter renders them.
 */
package com.valrovex.yipei.main.xhome.view.xbrand;

import com.valrovex.yipei.bean.home_bean.HomeXActTitle;

import java.util.List;

public class BannerBrandGroup {

    public List<HomeXActTitle> items;

    public BannerBrandGroup(List<HomeXActTitle> items) {
        this.items = items;
    }

    public BannerBrandGroup() {

    }
}
