/*
 * Full-screen ranking screen showing a header image and an auto-scrolling list of entries that
 * refreshes on a timer. The setup hooks depend on one another. onBundleReady creates the empty
 * list and adapter, and initData attaches that adapter, so onBundleReady must run first. initView
 * uses the back layout that initData looks up. initListener starts the timer and the image
 * request. Each timer tick reloads the list, and each successful reload replaces the adapter's
 * data and restarts the rolling.
 */
package com.valrovex.yipei.module.glory_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.api.ApiRequests;
import app.api.ImageLoadHelper;
import app.request.ResponseCallback;

import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.GloryBean;
import com.valrovex.yipei.bean.common.GloryImgBean;
import com.valrovex.yipei.bean.common.GloryItem;
import com.valrovex.yipei.bean.tools_fans.auto_re.AutoPollRecyclerView;
import com.valrovex.yipei.bean.tools_fans.auto_re.LooperLinearLayoutManager;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXActivity;

import java.util.ArrayList;
import java.util.List;

import com.valrovex.yipei.tools.timer.XCountNewTimer;

public class GloryActivity extends BaseXActivity {

    private LinearLayout backLayout;
    private AutoPollRecyclerView gloryRecycler;
    private ImageView butImage;
    /**
     * Replaced by each successful list response and handed to the adapter by reference through
     * setNewData.
     */
    private List<GloryItem> gloryItems;  // 数据源
    private GloryListAdapter gloryAdapter;

    /**
     * 加载顶部图片
     */
    private void loadTopImage() {
        ApiRequests.userPkImage().submit(new ResponseCallback<ResponseData<GloryImgBean>>() {
            @Override
            public void onSuccess(ResponseData<GloryImgBean> rsp) {
                // Only the code "000000" counts as success. Other codes and errors leave the
                // current image as it is.
                if (rsp.getCode().equals("000000")) {
                    if (rsp.getContent() != null) {
                        ImageLoadHelper.loadImage(butImage, rsp.getContent().app_img);
                    }
                }
            }

            @Override
            public void onError(ERR err) {

            }
        });
    }

    /**
     * 加载榜单列表数据
     */
    private void loadGloryList() {
        ApiRequests.userPkIndex().submit(new ResponseCallback<ResponseData<GloryBean>>() {
            @Override
            public void onSuccess(ResponseData<GloryBean> rsp) {
                if (rsp.getCode().equals("000000")) {
                    if (rsp.getContent() != null) {
                        // A non-empty list gets a new looping layout manager and startRoll on
                        // every successful refresh. An empty list only updates the adapter.
                        gloryItems = rsp.getContent().ydj;
                        gloryAdapter.setNewData(gloryItems);
                        if (!ListUtils.isEmpty(gloryItems)) {
                            gloryRecycler.setLayoutManager(new LooperLinearLayoutManager(GloryActivity.this));
                            gloryRecycler.startRoll();
                        }
                    } else {
                        // 内容为空时清空列表
                        gloryItems = new ArrayList<>();
                        gloryAdapter.setNewData(gloryItems);
                    }
                }
            }

            @Override
            public void onError(ERR err) {

            }
        });
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, GloryActivity.class);
        context.startActivity(starter);
    }

    private XCountNewTimer countDown;

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        // The previous timer is reset before a new one replaces the field, so a second call does
        // not leave the old instance referenced.
        if (countDown != null) {
            countDown.reset();
        }
        // Total duration 60*60*24*1000 = 86,400,000 ms (24 hours) with a 10,000 ms interval, which
        // gives about 8,640 ticks, each one a list request.
        countDown = new XCountNewTimer(60 * 60 * 24 * 1000, 10 * 1000, new XCountNewTimer.TickCallback() {
            @Override
            public void onTick(long remain) {
                // 每10秒钟加载一次数据
                loadGloryList();
            }

            @Override
            public void onFinish2() {
                countDown.reset();
            }

            @Override
            public void onCancel() {

            }
        });
        countDown.start();   // 开始倒计时
    }

    @Override
    protected void onBundleReady(Bundle savedInstanceState) {
        super.onBundleReady(savedInstanceState);
        setTitleBarVisible(false);
        setStatusBarVisible(false);
        gloryItems = new ArrayList<>();
        gloryAdapter = new GloryListAdapter(gloryItems);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The list is loaded only from timer ticks. There is no direct loadGloryList call during
        // setup.
        startCountDown();
        loadTopImage();
    }

    @Override
    protected void initView() {
        super.initView();
        backLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_glory;
    }

    @Override
    protected void initData() {
        super.initData();
        butImage = (ImageView) findViewById(R.id.glory_but_img);
        backLayout = (LinearLayout) findViewById(R.id.glory_back);
        gloryRecycler = (AutoPollRecyclerView) findViewById(R.id.glory_re);
        gloryRecycler.setAdapter(gloryAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer's callbacks call back into this activity, so it is reset here with the same
        // call used before replacement.
        if (countDown != null) {
            countDown.reset();
        }
    }
}
