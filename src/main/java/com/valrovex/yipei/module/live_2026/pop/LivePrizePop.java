/*
 * Shows the result of a live-room prize draw and closes itself after a countdown. The PostPrize
 * passed in supplies hd_id; initView builds the list and at once requests the prizes for the
 * current room and that id, so initParams must run before initView. The popup starts in a loading
 * state and then shows either the prize list or the no-prize view; an error, a code other than
 * "200" and an empty list all lead to the no-prize view. Both outcomes start a 12-second countdown
 * that writes the remaining seconds into both tip texts and closes the popup when it ends. Any tap
 * on a prize, the no-prize view, the clear area or the close button closes the popup early, and
 * onDismiss always stops the timer.
 */
package com.valrovex.yipei.module.live_2026.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.live_bean.LivePrizeList;
import com.valrovex.yipei.bean.live_bean.PostPrize;
import com.valrovex.yipei.module.live_2026.adapter.LivePrizeAdapter;
import com.valrovex.yipei.tools.timer.XCountNewTimer;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXPopup;

import app.api.ApiRequests;

import live.LiveRoomManager;

import app.request.ResponseCallback;

import java.util.List;

/**
 * 发奖提示弹层
 */
public class LivePrizePop extends BaseXPopup {

    // ========== 控件 ==========
    // 根
    private LinearLayout rootLayout;
    // 关闭按钮
    private ImageView closeButton;
    // 奖品列表
    private RecyclerView prizeList;
    // 加载布局
    private View loadingLayout;
    // 有奖品布局
    private View okLayout;
    // 无奖品布局
    private View noPrizeLayout;
    // 点击可关闭的区域
    private View clearLayout;
    //倒计时/关闭提示文字
    private TextView okTipsText;
    //倒计时/关闭提示文字
    private TextView noTipsText;
    // ========== 实例 ==========
    // 弹层自动关闭的倒计时（秒）
    private int countdownSeconds = 12;
    // 倒计时 Timer
    private XCountNewTimer countdownTimer;
    // 抽奖信息
    private PostPrize postPrize;
    // 适配器
    private LivePrizeAdapter prizeAdapter;

    // ====================================================================================================
    // 初始化
    // ====================================================================================================

    public LivePrizePop(Context context, Object... params) {
        super(context, 2, params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_live_prize;
    }

    @Override
    public void initParams(Object... objects) {
        super.initParams(objects);
        // The cast is not checked: empty params throw here, and a first element that is not a
        // PostPrize throws ClassCastException.
        postPrize = (PostPrize) objects[0];
    }

    @Override
    protected void initListener() {
        super.initListener();
        // prizeAdapter is only created in initView, so initView must run before this method.
        prizeAdapter.setOnItemClickListener((adapter, view, position) -> onPrizeItemClick(adapter, view, position));
        noPrizeLayout.setOnClickListener(v -> onNoPrizeClick(v));
        clearLayout.setOnClickListener(v -> onClearClick(v));
        closeButton.setOnClickListener(v -> onCloseClick(v));
    }

    @Override
    protected void initView() {
        super.initView();

        rootLayout = (LinearLayout) findViewById(R.id.ll_root_prize);
        closeButton = (ImageView) findViewById(R.id.tv_ok_prize_close_ok);
        loadingLayout = findViewById(R.id.ll_prize_loading);
        okLayout = findViewById(R.id.ll_ok_prize);
        noPrizeLayout = findViewById(R.id.ll_no_prize);
        clearLayout = findViewById(R.id.ll_root_clear);

        okTipsText = (TextView) findViewById(R.id.tv_ok_prize_close_tips);
        noTipsText = (TextView) findViewById(R.id.tv_no_prize_close_tips);

        prizeList = (RecyclerView) findViewById(R.id.re_prize_list);

        // 设置 RecyclerView
        prizeList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with no data; showPrizes fills it once the request succeeds.
        prizeAdapter = new LivePrizeAdapter(null);
        prizeList.setAdapter(prizeAdapter);

        // 内容宽度80%
        setWidthPercent(rootLayout, 0.8);

        // 请求奖品数据
        loadPrizes();
    }

    // ====================================================================================================
    // 事件
    // ====================================================================================================

    private void onPrizeItemClick(BaseQuickAdapter adapter, View view, int position) {
        dismiss();
    }

    // 无奖品点击
    private void onNoPrizeClick(View v) {
        dismiss();
    }

    // 点击关闭区域
    private void onClearClick(View v) {
        dismiss();
    }

    // 点击关闭
    private void onCloseClick(View v) {
        dismiss();
    }

    // ====================================================================================================
    // 通用
    // ====================================================================================================

    /**
     * 加载奖励信息
     */
    private void loadPrizes() {
        // Only the loading view is visible until the request finishes, which also hides the
        // tap-to-close clear area.
        loadingLayout.setVisibility(View.VISIBLE);
        okLayout.setVisibility(View.GONE);
        noPrizeLayout.setVisibility(View.GONE);
        clearLayout.setVisibility(View.GONE);


        ApiRequests
                .getGift(LiveRoomManager.getInstance().getRoom().id, postPrize.hd_id)
                .submit(new ResponseCallback<ResponseData<List<LivePrizeList>>>() {
                    @Override
                    public void onError(ERR err) {
                        showNoPrize();
                    }

                    @Override
                    public void onSuccess(ResponseData<List<LivePrizeList>> response) {
                        // Only code "200" with a non-empty list shows prizes; every other outcome
                        // falls through to showNoPrize.
                        if (response.getCode().equals("200")) {
                            if (!ListUtils.isEmpty(response.getContent())) {
                                showPrizes(response.getContent());
                            } else {
                                showNoPrize();
                            }
                        } else {
                            showNoPrize();
                        }
                    }
                });
    }

    /**
     * 显示无奖品
     */
    private void showNoPrize() {
        noPrizeLayout.setVisibility(View.VISIBLE);
        okLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        clearLayout.setVisibility(View.VISIBLE);

        // 开始计时，到时自动关闭
        startCountdown();
    }

    /**
     * 显示奖品数据
     */
    private void showPrizes(List<LivePrizeList> list) {
        okLayout.setVisibility(View.VISIBLE);
        noPrizeLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        clearLayout.setVisibility(View.VISIBLE);

        prizeAdapter.setNewData(list);

        // 开始计时，到时自动关闭
        startCountdown();
    }

    private void startCountdown() {
        // A timer that is already running is reset first, so two calls in a row never leave two
        // timers that could both close the popup.
        stopCountdown();

        // The 12 seconds become 12000 ms in total, with a tick every 1000 ms.
        countdownTimer = new XCountNewTimer(countdownSeconds * 1000, 1000L, new XCountNewTimer.TickCallback() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down, for example 11500 ms shows "11s后自动关闭".
                long second = millisUntilFinished / 1000;
                // 显示倒计时文字
                String text = second + "s后自动关闭";
                // Both tip texts get the same text because only one of the two layouts is visible
                // at a time.
                if (okTipsText != null) {
                    okTipsText.setText(text);
                }
                if (noTipsText != null) {
                    noTipsText.setText(text);
                }
            }

            @Override
            public void onFinish2() {
                // Closing here also runs onDismiss, which resets this timer and clears
                // countdownTimer.
                LivePrizePop.this.dismiss();
            }

            @Override
            public void onCancel() {

            }
        });
        countdownTimer.start();
    }

    private void stopCountdown() {
        if (countdownTimer != null) {
            // Clearing the field after reset keeps a later startCountdown or onDismiss from
            // resetting the same timer again.
            countdownTimer.reset();
            countdownTimer = null;
        }
    }

    /**
     * 取消定时器
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
        // Runs on every close, whether by a tap or by the countdown, so no timer is kept past the
        // popup's life.
        stopCountdown();
    }
}
