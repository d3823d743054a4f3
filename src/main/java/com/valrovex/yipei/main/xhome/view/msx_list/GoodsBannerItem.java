/*
 * Holds one banner page's goods list; HomeXMsView builds one item per chunk of goods and
 * GoodsXMsListBannerAdapter turns each into a page.
 */
package com.valrovex.yipei.main.xhome.view.msx_list;

import com.valrovex.yipei.bean.home_bean.HomeXGoods;

import java.util.List;

public class GoodsBannerItem {

    public GoodsBannerItem() {
    }

    public GoodsBannerItem(List<HomeXGoods> goods) {
        this.goods = goods;
    }

    public List<HomeXGoods> goods;
}
