/*
 * Screen for the special-price preview list. start opens it, onBundleReady shows the top bar with
 * dark font and its title, and initData finds the SpecialListView and starts its first load with
 * retryLoad. initView routes child clicks in the list to GoodsClickHandler with the tapped goods.
 */
package com.valrovex.yipei.module.special_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.goods.Goods;
import com.valrovex.yipei.module.special_list.view.SpecialListView;
import com.valrovex.yipei.tools.item.GoodsClickHandler;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXActivity;

/**
 * 特价预览
 */
public class SpecialListActivity extends BaseXActivity {

    private SpecialListView listView;

    public static void start(Context context) {
        Intent intent = new Intent(context, SpecialListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onBundleReady(Bundle bundle) {
        super.onBundleReady(bundle);
        setTopVisible(true);
        setDarkFont(true);
        setTitleText("特价预览");
    }

    @Override
    protected void initView() {
        super.initView();
        // listView is assigned in initData, so this line relies on initData having already run.
        listView.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked view is passed on as well, so the handler can tell the add button
                // apart from the row layout, since the adapter registers both.
                Goods goods = (Goods) listView.getAdapter().getData().get(position);
                GoodsClickHandler.handleClick(SpecialListActivity.this, view, goods);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        listView = findViewById(R.id.spec_list_view);
        listView.retryLoad();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_tj_list;
    }
}
