/*
 * Holds the home page sections as public lists and single banners, plus a few helpers. getCommList
 * flattens the optional banners inside other into one list in a fixed order. The two entry-count
 * getters turn an unset count of 0 into 4. No field is initialized, so any section that is never
 * assigned stays null.
 */
package com.valrovex.yipei.bean.home_bean;

import com.valrovex.yipei.bean.common.HomeItem;
import com.valrovex.yipei.bean.goods.Goods;

import java.util.ArrayList;
import java.util.List;

public class NewXHomeItem {


    public List<HomeNav> nav;

    public List<HomeNav> app_top_menu;

    //banner
    public List<HomeBanner> banner;
    //蓝框中部
    public List<HomeBanner> indexCentreBannerAbove;
    //红框左上
    public List<HomeBanner> indexCentreLeftAbove;
    //红框右
    public List<HomeBanner> indexCentreRight;
    //红框左下
    public List<HomeBanner> indexCentreLeftBelow;
    //红框底部
    public List<HomeBanner> indexCentreBannerBelow;

    //橙框上
    public HomeBanner indexTopBanner;

    //橙框下
    public HomeBanner index_under_row;
    public List<HomeBanner> index_under_item;
    //选品
    public SelectionBean selection;
    //四个功能
    public List<HomeEntry> app_entry;
    //优惠券
    public List<HomeItem> coupon;
    //闪购
    public IndexFlashSale index_flash_sale;
    //其他活动项
    public HomeCommOther other;
    //品牌传播
    public BrandBean brand;
    //推荐商品图集
    public List<HomeBanner> recommendPic;
    //内容推荐列表
    public List<HomeBanner> index_content;

    public String alert;

    public List<HomeBanner> indexTabCustomize;


    public  List<Goods> fixedSpecials;
    //绿框 底部
    public List<HomeBanner> indexUnderBanner;
    //底部自定义
    public List<HomeBanner> indexBelowCustomize;
    //diy
    public List<HomeBanner> indexDiy;
    /**
     * Independent of app_entry_num below. Each of the two fields has its own getter with the same
     * default, so setting one does not affect the other.
     */
    public int appEntryNum;

    /**
     * Returns 4 when the count is 0, meaning unset, and otherwise the stored value. For example, 0
     * gives 4 and 5 gives 5, while a negative value is returned as is.
     */
    public int getAppEntryNum() {
        return appEntryNum == 0 ? 4 : appEntryNum;
    }

    public int app_entry_num;

    public int getApp_entry_num() {
        return app_entry_num == 0 ? 4 : app_entry_num;
    }

    /**
     * 内容推荐扁平化
     */
    public List<HomeBanner> mainpushappA;
    public List<HomeBanner> mainpushappB;
    public List<HomeBanner> mainpushappC;
    public List<HomeBanner> mainpushappD;
    public List<HomeBanner> mainpushappE;
    public List<HomeBanner> mainpushmiddle;
    public List<HomeBanner> customize;


    /**
     * Needs other to be non-null, or the first read throws NullPointerException. Builds a new list
     * on each call from hotSeason, newArrivals, clinicSpecial, familyHealth, chineseMedicine,
     * lingXuan, youXuan and teJia, in that order, skipping any that are null. For example, with
     * only newArrivals and teJia set, the result is those two in that order; with none set, it is
     * an empty list.
     */
    public List<HomeBanner> getCommList() {
        List<HomeBanner> homeBannerList = new ArrayList<>();
        HomeBanner homeItem = other.hotSeason;
        if (homeItem != null) {
            homeBannerList.add(homeItem);
        }
        HomeBanner homeItem1 = other.newArrivals;
        if (homeItem1 != null) {
            homeBannerList.add(homeItem1);
        }
        HomeBanner homeBanner2 = other.clinicSpecial;
        if (homeBanner2 != null) {
            homeBannerList.add(homeBanner2);
        }
        HomeBanner homeBanner3 = other.familyHealth;
        if (homeBanner3 != null) {
            homeBannerList.add(homeBanner3);
        }
        HomeBanner homeBanner4 = other.chineseMedicine;
        if (homeBanner4 != null) {
            homeBannerList.add(homeBanner4);
        }
        HomeBanner homeBanner5 = other.lingXuan;
        if (homeBanner5 != null) {
            homeBannerList.add(homeBanner5);
        }
        HomeBanner homeBanner6 = other.youXuan;
        if (homeBanner6 != null) {
            homeBannerList.add(homeBanner6);
        }
        HomeBanner homeBanner7 = other.teJia;
        if (homeBanner7 != null) {
            homeBannerList.add(homeBanner7);
        }
        return homeBannerList;
    }

}
