/*
 * A screen that lists the user's past complaints and suggestions, with a toolbar button that opens
 * TsDelActivity to add one. The list reloads every time the screen resumes, so feedback sent from
 * TsDelActivity appears on return.
 */
package com.valrovex.yipei.module.live_2026.live_ts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valrovex.yipei.R;
import com.valrovex.yipei.tools.CommonUtil;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXActivity;

public class LiveTsActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, LiveTsActivity.class));
    }

    /**
     * Assigned in initData, and onResume dereferences it, so it has to be set before the first
     * resume.
     */
    private LiveTsListView listView;

    @Override
    protected void onBundleReady(Bundle bundle) {
        super.onBundleReady(bundle);
        setTitleText("投诉与建议");
        // The "添加" text view becomes the toolbar's right view, which initView then makes open the
        // new-feedback form.
        setToolbarRightView(CommonUtil.createRightTextView(this, "添加"));
        setTopVisible(true);
        setBackVisible(true);
    }

    @Override
    protected void initView() {
        super.initView();
        getToolbarRight().setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                TsDelActivity.start(LiveTsActivity.this);
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        listView = findViewById(R.id.ts_list_view);
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_live_ts;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one and each return from TsDelActivity.
        listView.retryLoad();
    }
}
