/*
 * Screen that hosts a LiveWinListView from its layout, with a blank title, a dark status bar and a
 * visible top bar; start opens it with no extras, and initData finds the list view and calls
 * retryLoad on it.
 */
package com.valrovex.yipei.module.win_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valrovex.yipei.R;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXActivity;

public class LiveWinListActivity extends BaseXActivity {
    private LiveWinListView winListView;

    public static void start(Context context) {
        Intent intent = new Intent(context, LiveWinListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onBundleReady(Bundle savedInstanceState) {
        super.onBundleReady(savedInstanceState);
        setTitleText("");

        setStatusBarDark(true);
        setTopVisible(true);
    }

    @Override
    protected void initData() {
        super.initData();
        // The win_list_view id must exist in activity_win_list_live, or findViewById returns null
        // and the retryLoad call below fails.
        winListView = findViewById(R.id.win_list_view);
        winListView.retryLoad();
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_win_list_live;
    }
}
