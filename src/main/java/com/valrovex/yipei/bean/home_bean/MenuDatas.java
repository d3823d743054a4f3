/*
 * Builds fixed item lists: getAssetsItem turns an asset summary into display rows, and getMenus
 * and getQtMenus return icon menus. Each call returns a new ArrayList, so a caller can change its
 * list without affecting another call's result. Item ids are unique only within one list, since
 * getMenus and getQtMenus both use ids 0 to 4.
 */
package com.valrovex.yipei.bean.home_bean;

import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.AboutBean;
import com.valrovex.yipei.tools.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

public class MenuDatas {

    /**
     * Always yields four rows in this order: balance, exchangeable points, red packets, coupons,
     * with ids 0, 2, 5 and 8. A null argument shows every value as four asterisks instead of
     * reading it.
     */
    public static List<AssetsItem> getAssetsItem(AboutBean.MyAssetsBean datas) {
        List<AssetsItem> items = new ArrayList<>();
        if (datas == null) {
            items.add(new AssetsItem(0, "余额", "****"));
            items.add(new AssetsItem(2, "可兑换积分", "****"));
            items.add(new AssetsItem(5, "红包", "****"));
            items.add(new AssetsItem(8, "优惠券", "****"));
        } else {
            items.add(new AssetsItem(0, "余额", PriceFormatter.format(datas.getBalance())));
            // Appending an empty string turns the value into its text form without going through
            // PriceFormatter, unlike the balance and red packet rows.
            items.add(new AssetsItem(2, "可兑换积分", datas.getMemberPoints() + ""));
            items.add(new AssetsItem(5, "红包", PriceFormatter.format(datas.getHongbao())));
            items.add(new AssetsItem(8, "优惠券", datas.getUserCoupon() + ""));
        }
        return items;
    }

    /**
     * Both branches add the same six entries, ids 0 to 4 and 12. A non-null argument only appends
     * a seventh entry, id 13, so the list has 7 items with data and 6 without.
     */
    public static List<MenuItem> getMenus(AboutBean.MyAssetsBean datas) {
        List<MenuItem> menuItems = new ArrayList<>();
        if (datas == null) {
            menuItems.add(new MenuItem(0, R.drawable.icon_about_menu_1, "我的收藏"));
            menuItems.add(new MenuItem(1, R.drawable.icon_about_menu_2, "常购清单"));
            menuItems.add(new MenuItem(2, R.drawable.icon_about_menu_3, "积分管理"));
            menuItems.add(new MenuItem(3, R.drawable.icon_about_menu_4, "积分订单"));
            menuItems.add(new MenuItem(4, R.drawable.icon_about_menu_5, "我的求购"));
            menuItems.add(new MenuItem(12, R.drawable.icon_about_menu_13, "我的资质"));
        } else {
            menuItems.add(new MenuItem(0, R.drawable.icon_about_menu_1, "我的收藏"));
            menuItems.add(new MenuItem(1, R.drawable.icon_about_menu_2, "常购清单"));
            menuItems.add(new MenuItem(2, R.drawable.icon_about_menu_3, "积分管理"));
            menuItems.add(new MenuItem(3, R.drawable.icon_about_menu_4, "积分订单"));
            menuItems.add(new MenuItem(4, R.drawable.icon_about_menu_5, "我的求购"));
            menuItems.add(new MenuItem(12, R.drawable.icon_about_menu_13, "我的资质"));
            menuItems.add(new MenuItem(13, R.drawable.icon_about_menu_16, "直播奖品"));
        }

        return menuItems;
    }

    public static List<MenuItem> getQtMenus() {
        List<MenuItem> menuItems = new ArrayList<>();

        menuItems.add(new MenuItem(0, R.drawable.icon_about_kf, "专属客服"));
        menuItems.add(new MenuItem(1, R.drawable.icon_about_menu_6, "切换会员"));
        menuItems.add(new MenuItem(2, R.drawable.icon_about_menu_7, "帮助中心"));
        menuItems.add(new MenuItem(3, R.drawable.icon_about_menu_14, "反馈"));
        menuItems.add(new MenuItem(4, R.drawable.icon_about_setting, "设置"));

        return menuItems;
    }

}
