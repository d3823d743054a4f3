/*
 * Loads one draw, chosen by the "type" extra, and lets the user spin it. initData fetches the
 * draw, keeps its id and prize list, and then loads the winners feed for that id. The spin button
 * sends the same id, and after a win it reloads the feed. The id stays -1 until the draw loads,
 * which keeps spin from sending anything before then. A flag lets only one spin request run at a
 * time.
 */
package com.valrovex.yipei.module.wheel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiRequests;
import app.request.ResponseCallback;
import app.startup.ToastUtil;

import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.home_bean.MqrqussList;
import com.valrovex.yipei.bean.wheel_bean.WheAward;
import com.valrovex.yipei.bean.wheel_bean.WheDraw;
import com.valrovex.yipei.bean.wheel_bean.WheStartBean;
import com.valrovex.yipei.module.wheel.adapter.WheeAdapter;
import com.valrovex.yipei.module.wheel.pop.WheelListPop;
import com.valrovex.yipei.module.wheel.pop.WheelWinningNoPop;
import com.valrovex.yipei.module.wheel.pop.WheelWinningPop;
import com.valrovex.yipei.module.wheel.quee.NewMarqueeView;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lucky-draw screen of one draw type: the prizes, the latest winners, a spin button and the
 * user's own prizes.
 */
public class WheelActivity extends BaseXActivity {
    private int type;
    /**
     * Server id of the loaded draw, used by both awardPublicity and prizeDraw.
     */
    private int drawId = -1;
    /**
     * Set while a prizeDraw request is outstanding. Both callbacks clear it first, so a failed
     * spin does not lock the button.
     */
    private boolean drawing;
    /**
     * The adapter is built over this same list, so initData refills it in place instead of
     * swapping in a new one.
     */
    private final List<WheAward> awards = new ArrayList<>();
    private WheeAdapter adapter;
    private NewMarqueeView winnersView;

    public static void start(Context context, int type) {
        Intent starter = new Intent(context, WheelActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    protected void onBundleReady(Bundle bundle) {
        super.onBundleReady(bundle);
        // A missing extra gives type 0, which is still sent to drawList unchanged.
        type = getIntent().getIntExtra("type", 0);
        setTitleText("");
    }

    @Override
    protected void initView() {
        super.initView();
        RecyclerView recyclerView = findViewById(R.id.wheel_re);
        // Prizes are shown three per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new WheeAdapter(awards);
        recyclerView.setAdapter(adapter);
        winnersView = findViewById(R.id.wheel_quee);
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.tv_btn_start).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                spin();
            }
        });
        findViewById(R.id.tv_btn_my).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                new WheelListPop(WheelActivity.this).showPopup();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        ApiRequests.drawList(type).submit(new ResponseCallback<ResponseData<WheDraw>>() {
            @Override
            public void onSuccess(ResponseData<WheDraw> data) {
                // A non-success code or missing content leaves drawId at -1 on the first load and
                // the grid empty, so spinning stays disabled.
                if (!"000000".equals(data.getCode()) || data.getContent() == null) {
                    ToastUtil.logInfo(WheelActivity.this, data.getMessage());
                    return;
                }
                drawId = data.getContent().id;
                awards.clear();
                // A draw with a null award list gives an empty grid rather than a crash.
                if (data.getContent().awards != null) awards.addAll(data.getContent().awards);
                adapter.setNewData(awards);
                // Winners are requested only once the draw id is known, because the feed is
                // fetched by that id.
                loadWinners();
            }

            @Override
            public void onError(ERR err) {
                ToastUtil.logError(WheelActivity.this, "drawList failed");
            }
        });
    }

    private void loadWinners() {
        ApiRequests.awardPublicity(drawId).submit(new ResponseCallback<ResponseData<List<MqrqussList>>>() {
            @Override
            public void onSuccess(ResponseData<List<MqrqussList>> data) {
                // A non-success code or an error leaves the feed showing whatever it already had.
                if ("000000".equals(data.getCode())) winnersView.setData(data.getContent());
            }

            @Override
            public void onError(ERR err) {
            }
        });
    }

    /** One spin at a time; a prize with a name is a win, anything else is a miss. */
    private void spin() {
        if (drawId < 0 || drawing) return;
        drawing = true;
        ApiRequests.prizeDraw(drawId).submit(new ResponseCallback<ResponseData<WheStartBean>>() {
            @Override
            public void onSuccess(ResponseData<WheStartBean> data) {
                drawing = false;
                if (!"000000".equals(data.getCode())) {
                    ToastUtil.logInfo(WheelActivity.this, data.getMessage());
                    return;
                }
                WheStartBean result = data.getContent();
                // Each link in the chain is checked. For example, a result whose prize name is ""
                // counts as a miss and shows the no-win popup.
                if (result != null && result.get != null && result.get.name != null && !result.get.name.isEmpty()) {
                    new WheelWinningPop(WheelActivity.this, result).showPopup();
                    // Only a win refreshes the winners feed.
                    loadWinners();
                } else {
                    new WheelWinningNoPop(WheelActivity.this).showPopup();
                }
            }

            @Override
            public void onError(ERR err) {
                drawing = false;
                ToastUtil.logError(WheelActivity.this, "prizeDraw failed");
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_wheel;
    }
}
