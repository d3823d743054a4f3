/*
 * Routes taps on a goods row to one of three actions: opening the detail screen, showing the
 * add-to-cart popup built from the item, or showing the item's promotion text in a popup. The view
 * ids checked in handleClick are the same ones GoodsItemBinder registers as clickable, one set for
 * each of the two row layouts.
 */
package com.valrovex.yipei.tools.item;

import android.content.Context;
import android.view.View;

import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.goods.Goods;
import com.valrovex.yipei.dialog.GoodsAddPop;
import com.valrovex.yipei.module.goods.GoodsDetailActivity;
import com.valrovex.yipei.tools.xx_tool.xxbase.XXPopup;

import app.startup.ToastUtil;

/**
 * 商品的点击事件处理
 * 1：点击默认进入详情
 * 2：点击加购
 * 3：点击单个的view进入指定的地方
 */
public class GoodsClickHandler {

    /**
     * 加购事件
     */
    public static void showAddPop(Context activity, Goods item) {
        new GoodsAddPop(activity, GoodsAddPop.toPopAddBean(item)).showPopup();
    }

    /**
     * 默认的点击事件处理
     */
    public static void handleClick(Context activity, View view, Goods item) {
        // Any other view id falls through the switch with no action.
        switch (view.getId()) {
            case R.id.regm_lyout:
            case R.id.regmn_lyout:
                // 进入详情
                openDetail(activity, item);
                break;
            case R.id.regm_add:
            case R.id.regmn_add:
                // 弹出加购
                showAddPop(activity, item);
                break;
            case R.id.regm_cx_txt:
            case R.id.regmn_cx_txt:
                // 显示促销信息
                new XXPopup(activity, item.getShowAreaInfo()).showPopup();
                break;
        }
    }

    /**
     * 进入详情
     */
    public static void openDetail(Context activity, Goods item) {
        // An id of 0 is treated as no goods found: a toast is shown and the detail screen is not
        // opened.
        if (item.getId() == 0) {
            ToastUtil.logInfo(activity, "未查询到商品信息");
            return;
        }
        GoodsDetailActivity.start(activity, item.getId());
    }
}
