/*
 * Hosts a ComListView of bundle offers under a visible top bar and opens a ComAddPop for the offer
 * whose add button is tapped.
 */
package com.valrovex.yipei.module.combination;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.ComBean;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXActivity;

public class ComActivity extends BaseXActivity {
    private ComListView listView;;

    public static void start(Context context) {
        Intent starter = new Intent(context, ComActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onBundleReady(Bundle bundle) {
        super.onBundleReady(bundle);
        setTopVisible(true);
        setTitleText("");
    }

    @Override
    protected void initView() {
        super.initView();
        // listView is assigned in initData, so this line depends on the base class calling
        // initData before initView.
        listView.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.re_com_add){
                    // The bean comes from the adapter's own data, so the popup edits that list
                    // entry's quantity directly.
                    ComBean comBean = (ComBean) listView.getAdapter().getData().get(position);
                    new ComAddPop(ComActivity.this,comBean).showPopup();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        listView = findViewById(R.id.con_list_view);
        // Starts the first page load.
        listView.retryLoad();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_com;
    }
}
