/*
 * Holds home page sections as public fields, plus two helpers: a getter that gives the entry count
 * a default, and a builder of fixed position entries.
 */
package com.valrovex.yipei.bean.home_bean;

import com.valrovex.yipei.bean.common.HomeItem;

import java.util.ArrayList;
import java.util.List;

public class NewHomeItem {


    public List<HomeBanner> combination;
    public HomeImg1 center;
    public List<HomeBanner> banner;
    public List<HomeEntry> appEntry;
    public List<HomeItem> appCoupon;
    public List<Brand> brand;
    public List<HomeBanner> indexCentreLeftAbove;
    public List<HomeBanner> indexCentreRight;
    public List<HomeBanner> indexCentreLeftBelow;
    public List<HomeBanner> indexCentreBannerBelow;
    public HomeBanner mainEnter;
    public SelectionBean selection;

    public IndexFlashSale IndexFlashSale;

    public String alert;

    public int app_entry_num;

    /**
     * A stored 0 means unset and yields 4. Any other value, negative ones included, is returned
     * unchanged.
     */
    public int getApp_entry_num() {
        return app_entry_num == 0 ? 4 : app_entry_num;
    }

    public List<OtherPosition> otherPosition;

    /**
     * Ignores the otherPosition field and builds a new list on each call, holding four hard-coded
     * labels paired with the position codes 139 to 142, in that order.
     */
    public List<OtherPosition> getButList() {
        List<OtherPosition> otherPositionList = new ArrayList<>();
        otherPositionList.add(new OtherPosition("推荐商品", "139"));
        otherPositionList.add(new OtherPosition("当季热销", "140"));
        otherPositionList.add(new OtherPosition("新品上架", "141"));
        otherPositionList.add(new OtherPosition("家庭保健", "142"));
        return otherPositionList;
    }
}
