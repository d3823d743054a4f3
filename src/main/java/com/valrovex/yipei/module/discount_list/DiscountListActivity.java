/*
 * Screen that lists discounted goods, with a DiscouTopView strip of discount tabs above a
 * DiscouListView. initData looks up both views, and initView and initListener use them, so
 * initData must run before those two. The top view's data is loaded from initListener, and when a
 * tab is reported through onViewChange with type 101, its DisTopBean is passed to the list view,
 * which loads goods for it. A tap on a child view of a goods row is handed to GoodsClickHandler
 * with that row's Goods.
 */
package com.valrovex.yipei.module.discount_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.DisTopBean;
import com.valrovex.yipei.bean.goods.Goods;
import com.valrovex.yipei.tools.item.GoodsClickHandler;
import com.valrovex.yipei.tools.xx_tool.ViewChangeListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXActivity;

public class DiscountListActivity extends BaseXActivity implements ViewChangeListener {

    private DiscouTopView topView;
    private DiscouListView listView;

    /**
     * The intent carries no extras; the screen gets everything it shows from its own requests.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context,
                DiscountListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_discount_list;
    }

    @Override
    protected void onBundleReady(Bundle savedInstanceState) {
        super.onBundleReady(savedInstanceState);

        setTopVisible(true);

        // The title is left blank.
        setTitleText("");
    }

    @Override
    protected void initListener() {
        super.initListener();
        // This starts the tab request; the first tab comes back through onViewChange, which starts
        // the goods list.
        topView.getTopData();
    }

    @Override
    protected void initView() {
        super.initView();
        listView.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows in the list adapter are Goods, so the item is cast directly and passed,
                // along with the tapped view, to GoodsClickHandler.
                Goods goods = (Goods) listView.getAdapter().getData().get(position);
                GoodsClickHandler.handleClick(DiscountListActivity.this, view, goods);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Both views are looked up here because initView and initListener use them without
        // checking for null.
        topView = findViewById(R.id.disc_top_view);
        listView = findViewById(R.id.disc_list_view);
    }

    @Override
    public void onViewChange(int changeType, Object... extras) {

        // 101: a discount tab was selected in the top view
        if (changeType == 101) {
            // For type 101 the first extra is the selected tab's DisTopBean.
            DisTopBean bean = (DisTopBean) extras[0];
            listView.setTopBean(bean);
        }
    }
}
