/*
 * Plays one live room whose detail is held by the shared LiveRoomManager and wires the room's Ali
 * IM events into the screen. initData puts the manager's live view into playFrame, and
 * initListener starts the detail load. onPlayInfoLoaded then fills the top bar, initialises IM
 * with the room's app id and signature, starts or prepares playback, shows the goods tab and arms
 * any prize activity. IM events reach onCallback, which is registered in onBundleReady and removed
 * in onDestroy. From there they go to login, group join, the two lazily created fragments, the
 * online count, live-state dialogs and prize views. Back leaves the IM group before finishing, and
 * onDestroy releases the manager.
 */
package com.valrovex.yipei.module.live_2026;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import logging.ErrorLogger;

import com.aliyun.im.interaction.ImLinkState;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valrovex.yipei.R;
import com.valrovex.yipei.app.MyApp;
import com.valrovex.yipei.bean.live_bean.ImAuth;
import com.valrovex.yipei.bean.live_bean.LiveGoods;
import com.valrovex.yipei.bean.live_bean.PostPrize;
import com.valrovex.yipei.bean.live_bean.Video06DelBean;
import com.valrovex.yipei.module.live_2026.fragment.Live06GoodsFragment;
import com.valrovex.yipei.module.live_2026.fragment.Live06MsgFragment;
import com.valrovex.yipei.module.live_2026.live_ts.LiveTsActivity;
import com.valrovex.yipei.module.live_2026.pop.LiveMenuPop;
import com.valrovex.yipei.module.live_2026.pop.LivePrizePop;
import com.valrovex.yipei.module.live_2026.view.LiveDhbView;
import com.valrovex.yipei.module.live_2026.view.LiveDhbyView;
import com.valrovex.yipei.module.live_2026.view.Play06TabView;
import com.valrovex.yipei.module.live_2026.view.Play06TopView;
import com.valrovex.yipei.tools.CommonUtil;
import com.valrovex.yipei.tools.ShareUtils;
import com.valrovex.yipei.tools.xx_tool.JsonUtils;
import com.valrovex.yipei.tools.xx_tool.SafeClickListener;
import com.valrovex.yipei.tools.xx_tool.ViewChangeListener;
import com.valrovex.yipei.tools.xx_tool.redyu.AwardConfig;
import com.valrovex.yipei.tools.xx_tool.redyu.XXRedyuLackyPop;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXActivity;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXPopup;
import com.valrovex.yipei.tools.xx_tool.xxbase.XXDialogPop;

import app.im.AliImManager;

import live.LiveRoomManager;

import java.util.List;

import liveinfo.LiveActivityInfo;
import livemsg.LiveMsgItem;

import util.IMInterruptCallback;
import listeners.LiveViewListener;

public class Live06PlayActivity extends BaseXActivity implements IMInterruptCallback, LiveViewListener {

    /**
     * Holds the manager's shared live view, which initData adds to it.
     */
    private FrameLayout playFrame;

    private Play06TopView topView;
    private Play06TabView tabView;
    private LiveDhbView dhbView;
    private LiveDhbyView dhbyView;

    /**
     * Both fragments stay null until onPlayInfoLoaded or switchFragment creates them, so every IM
     * event handler checks for null before using them.
     */
    private Live06MsgFragment msgFragment;
    private Live06GoodsFragment goodsFragment;

    /* ======  FUNC ========== */
    private void loginIm() {
        Video06DelBean delModal = LiveRoomManager.getInstance().getRoomDetail();
        // Does nothing when the detail is not loaded yet or has no IM credentials; it is triggered
        // by IM callback code 3.
        if (delModal == null || delModal.im_auth == null) return;
        ImAuth auth = delModal.im_auth.auth;
        // 登录阿里 IM 服务
        AliImManager.getInstance().login2(auth.user_id, auth.nonce, auth.timestamp, auth.role, delModal.im_auth.app_token);
    }

    private void observePlayInfo() {
        // Runs once at start and again whenever a live-state message reports the room as live, so
        // the whole setup in onPlayInfoLoaded can repeat.
        LiveRoomManager.getInstance().loadRoomDetail(this, this::onPlayInfoLoaded);
    }

    private void onPlayInfoLoaded(int code, Object[] args) {
        // Any code other than 100 closes the screen, because nothing can be shown without the room
        // detail.
        if (code != 100) {
            finish();
            return;
        }
        topView.loadData();
        Video06DelBean deltBean = LiveRoomManager.getInstance().getRoomDetail();
        // IM is initialised on every load, including reloads triggered by handleLiveState.
        AliImManager.getInstance().init2(Live06PlayActivity.this, deltBean.im_appid, deltBean.im_sig);

        // Plays directly only when status is 1 and a play_flv address exists (the media3 player
        // cannot open the low-latency play_artc one); otherwise only the cover and address are
        // prepared.
        if (deltBean.status == 1 && deltBean.url != null && !TextUtils.isEmpty(deltBean.url.play_flv)) {
            LiveRoomManager.getInstance().getLiveView().setCover(deltBean.room_cover);
            LiveRoomManager.getInstance().getLiveView().startPlay(deltBean.url.play_flv);
        } else {
            // When there is no url object, preparePlay receives a null address together with the
            // cover.
            LiveRoomManager.getInstance().getLiveView().preparePlay(deltBean.room_cover, deltBean.url == null ? null : deltBean.url.play_flv);
        }

        // Existing fragments are kept across reloads so their lists are not rebuilt from scratch.
        if (msgFragment == null) {
            msgFragment = new Live06MsgFragment();
        }
        if (goodsFragment == null) {
            goodsFragment = new Live06GoodsFragment();
        }

        // Tab index 0 and the goods fragment are set together so the selected tab matches the
        // fragment shown.
        tabView.setSelection(0);
        switchFragment("商品列表");
        msgFragment.refreshMsgView();

        // 设置活动入口
        LiveActivityInfo activity = deltBean.activity_list;
        // The prize entry is armed only when an activity exists and time is positive. time is
        // copied into send_time_minutes and becomes the countdown passed to handleActivityPrize.
        if (activity != null && deltBean.time > 0) {
            LiveMsgItem msgItem = JsonUtils.convert(activity, LiveMsgItem.class);
            msgItem.send_time_minutes = deltBean.time;
            handleActivityPrize(msgItem);
        }
    }

    public void setTopGoods(Live06GoodsFragment goodsFragment, List<LiveGoods> goods) {
        // The last item with is_top == 1 wins. For example, with A(top 1), B(0), C(1), C is
        // forwarded. If no item is topped, null is forwarded. Any exception is logged, not thrown.
        try {
            LiveGoods top = null;
            for (LiveGoods g : goods) {
                if (g.getIs_top() == 1) {
                    top = g;
                }
            }
            msgFragment.showGoodsFrom(goodsFragment, top);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Only the two known tab labels do anything. The fragment is created if it is missing and
     * handed to the manager for view_but_frame under its tag.
     */
    private void switchFragment(String tag) {
        if ("商品列表".equals(tag)) {
            if (goodsFragment == null) {
                goodsFragment = new Live06GoodsFragment();
            }
            LiveRoomManager.getInstance().showFragment(getSupportFragmentManager(), R.id.view_but_frame, goodsFragment, tag);
        } else if ("聊天互动".equals(tag)) {
            if (msgFragment == null) {
                msgFragment = new Live06MsgFragment();
            }
            LiveRoomManager.getInstance().showFragment(getSupportFragmentManager(), R.id.view_but_frame, msgFragment, tag);
        }
    }

    private void showLuckyRedyu(LiveActivityInfo modal, PostPrize postModal) {
        // A duration of 1 or less shows no popup. The remaining config values are fixed for every
        // rain.
        if (modal.duration <= 1) return;
        AwardConfig config = new AwardConfig();
        config.duration_time = modal.duration;
        config.interval = 0.22;
        config.speed = 4.2;
        config.size_range = 0.3f;
        BaseXPopup p = new XXRedyuLackyPop(this, config);
        // The lambda captures postModal, so a successful result opens the claim popup for this
        // same activity.
        p.setOnViewChangeListener((code, args) -> onLuckyRedPacketResult(postModal, code, args));
        p.showPopup();
    }

    private void handleActivityPrize(LiveMsgItem msgItem) {
        if (msgItem == null) return;
        // The message fields are copied into a LiveActivityInfo, and the PostPrize carries its id
        // as hd_id for the claim.
        LiveActivityInfo modal = new LiveActivityInfo();
        modal.id = msgItem.id;
        modal.type = msgItem.type;
        modal.room_id = msgItem.room_id;
        modal.send_time_minutes = msgItem.send_time_minutes;
        modal.duration = msgItem.duration;
        // 领奖
        final PostPrize postModal = new PostPrize();
        postModal.hd_id = modal.id;
        // Type 1 counts down on dhbView, then shows the prize popup. Type 2 counts down on
        // dhbyView, then starts the rain. Type 3 arms dhbView with a zero countdown. Type 4 starts
        // the rain at once. Other types are ignored.
        switch (modal.type) {
            case 1:
                dhbView.setDownTime(modal.send_time_minutes);
                dhbView.setOnDhbListener(() -> showDhbPrizePop(postModal));
                break;
            case 2:
                dhbyView.setDownTime(modal.send_time_minutes);
                dhbyView.setOnHbyListener(() -> dispatchRedPacket(modal, postModal));
                break;
            case 3:
                dhbView.setDownTime(0L);
                dhbView.setOnDhbListener(() -> showDhbyPrizePop(postModal));
                break;
            case 4:
                showLuckyRedyu(modal, postModal);
                break;
        }
    }

    private void onTabChanged(int code, Object[] args) {
        if (code != 100) return;
        // args[0] is the tab label, which switchFragment matches against its two known labels.
        switchFragment((String) args[0]);
    }

    private void onLuckyRedPacketResult(PostPrize postModal, int code, Object[] args) {
        // args[0] is unboxed before the code check. With code 100, status 1 opens the prize popup,
        // while status 0 shows nothing.
        int status = (int) args[0];
        if (status == 0) return;
        if (code != 100) return;
        new LivePrizePop(this, postModal).showPopup();
    }

    private void handleLiveState(LiveMsgItem msgItem) {
        // is_live 0 shows a dialog that can't be dismissed with back and closes the screen. Any
        // other value reloads the room detail.
        if (msgItem.is_live == 0) {
            showFinishDialog("直播已结束", true);
        } else {
            observePlayInfo();
        }
    }

    private void handlePushStatus(LiveMsgItem msgItem) {
        // Only pushStatus 1 acts. It asks the viewer to re-enter the room, and confirming closes
        // the screen.
        if (msgItem.pushStatus == 1) {
            showFinishDialog("主播已准备完毕，请重新进入直播间", true);
        }
    }

    @Override
    public void onCallback(int code, Object... args) {
        // Events that arrive while the activity is finishing are dropped, so no dialogs open over
        // a closing screen.
        if (isFinishing()) return;
        switch (code) {
            case 3:
                loginIm();
                break;
            case 4:
                // The left button closes the screen, and the right one forces a reconnect. Back is
                // disabled, so the user has to pick one.
                BaseXPopup popup = new XXDialogPop(this).showTwoButtons("连接已断开", "退出", "重试", new ViewChangeListener() {
                    @Override
                    public void onViewChange(int code, Object... args) {
                        finish();
                    }
                }, new ViewChangeListener() {
                    @Override
                    public void onViewChange(int code, Object... args) {
                        AliImManager.getInstance().checkAndReconnect(true);
                    }
                });
                popup.setBackEnabled(false);
                popup.showPopup();
                break;
            case 5:
                showFinishDialog("该账户在其他设备登录", true);
                break;
            case 9:
                // Joins the room's IM group using the group id from the loaded detail.
                AliImManager.getInstance().joinGroup(LiveRoomManager.getInstance().getRoomDetail().im_group);
                break;
            case 22: // Msg
                if (msgFragment != null) {
                    msgFragment.addMessage((LiveMsgItem) args[0]);
                }
                break;
            case 24: // Online
                LiveMsgItem msgItem = (LiveMsgItem) args[0];
                // The online count is written into the shared detail, and topView then redraws
                // from it.
                LiveRoomManager.getInstance().getRoomDetail().real_online = msgItem.real_online;
                topView.loadData();
                break;
            case 35: // Connect
                ImLinkState state = (ImLinkState) args[0];
                // Any state other than CONNECTED keeps the loading overlay visible.
                if (state.equals(ImLinkState.CONNECTED)) {
                    hideLoading();
                } else {
                    showLoading();
                }
                break;
            case 36:
                if (goodsFragment != null) {
                    goodsFragment.scheduleRefresh();
                }
                break;
            case 37:
                handleLiveState((LiveMsgItem) args[0]);
                break;
            case 38:
                // This reuses the msgItem variable declared under case 24, since both cases share
                // the switch scope. is_flash 1 refreshes the whole goods list; otherwise only one
                // item's top flag changes.
                msgItem = (LiveMsgItem) args[0];
                if (msgItem.is_flash == 1) {
                    if (goodsFragment != null) {
                        goodsFragment.scheduleRefresh();
                    }
                } else {
                    if (goodsFragment != null) {
                        goodsFragment.setGoodsTop(msgItem.goodsId, msgItem.is_top);
                    }
                }
                break;
            case 39:
                handleActivityPrize((LiveMsgItem) args[0]);
                break;
            case 40:
                handlePushStatus((LiveMsgItem) args[0]);
                break;
        }
    }

    private void dispatchRedPacket(LiveActivityInfo modal, PostPrize postModal) {
        showLuckyRedyu(modal, postModal);
    }

    @Override
    public void onLiveViewEvent(int code, Object... args) {
        switch (code) {
            // Only code 102 is handled, and it is just logged.
            case 102:
                ErrorLogger.log("直播流断开连接");
                break;
        }
    }

    private void showDhbyPrizePop(PostPrize postModal) {
        new LivePrizePop(this, postModal).showPopup();
    }

    private void showDhbPrizePop(PostPrize postModal) {
        new LivePrizePop(this, postModal).showPopup();
    }

    /**
     * With finishClick false, confirming only closes the dialog. Back is disabled so the message
     * can't be skipped.
     */
    private void showFinishDialog(String errTip, boolean finishClick) {
        ViewChangeListener listener = new ViewChangeListener() {
            @Override
            public void onViewChange(int code, Object... args) {
                if (finishClick) {
                    Live06PlayActivity.this.finish();
                }
            }
        };
        BaseXPopup popup = new XXDialogPop(this).showConfirm(errTip, "知道了", listener);
        popup.setBackEnabled(false);
        popup.showPopup();
    }

    /* ======  OVERRIDE ========== */

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_live_play_06;
    }

    @Override
    protected void onBundleReady(Bundle bundle) {
        super.onBundleReady(bundle);

        setTitleText("直播详情");
        // This image is the anchor that initView uses for the tools menu.
        setToolbarRightView(CommonUtil.createRightImageView(this, R.drawable.icon_nzb_tools));
        // Registers this activity for onCallback; onDestroy removes it.
        AliImManager.getInstance().addStateListener(this);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The result lands in onPlayInfoLoaded, which uses topView, tabView and the live view
        // assigned in initData.
        observePlayInfo();
    }

    @Override
    protected void initView() {
        super.initView();
        tabView.setOnViewChangeListener((code, args) -> onTabChanged(code, args));
        getToolbarRight().setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                LiveMenuPop pop = new LiveMenuPop(Live06PlayActivity.this, new ViewChangeListener() {
                    @Override
                    public void onViewChange(int code, Object... args) {
                        switch (code) {
                            case 101:
                                LiveTsActivity.start(Live06PlayActivity.this);
                                break;
                            case 100:
                                // The share icon is loaded as a 100px bitmap through the
                                // application context. Sharing happens only inside
                                // onResourceReady, so a failed load shares nothing.
                                Glide.with(MyApp.getInstance()).asBitmap().override(100).load(R.drawable.icon_zb_fx).into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        // The share link is built from the room id, and the share
                                        // title is the room's title.
                                        ShareUtils.shareToWeChat(Live06PlayActivity.this, "YOUR_WECHAT_APP_ID", "http://share.example:10001/#/shareLive?room_id=" + LiveRoomManager.getInstance().getRoomDetail().id, LiveRoomManager.getInstance().getRoomDetail().title, "直播专属福利，爆款优惠享不停", resource);
                                    }
                                });
                                break;
                        }
                    }
                });
                pop.showPopupWindow(getToolbarRight());
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        topView = (Play06TopView) findViewById(R.id.view_06play_top);
        tabView = (Play06TabView) findViewById(R.id.view_06play_tab);
        dhbView = (LiveDhbView) findViewById(R.id.view_06live_dhb);
        dhbyView = (LiveDhbyView) findViewById(R.id.view_06live_dhby);

        playFrame = (FrameLayout) findViewById(R.id.view_play_frame);
        // The live view is created before the listener is attached and before it is added to the
        // frame.
        LiveRoomManager.getInstance().initLiveView();
        LiveRoomManager.getInstance().getLiveView().setOnLiveViewChangeListener(this);
        playFrame.addView(LiveRoomManager.getInstance().getLiveView());
    }

    @Override
    public void onBackPressed() {
        // super is never called, so back only opens this dialog. Cancel does nothing, and exit
        // leaves the IM group and finishes in the callback, whatever code that callback brings.
        XXDialogPop pop = new XXDialogPop(this);
        ViewChangeListener listener = new ViewChangeListener() {
            @Override
            public void onViewChange(int code, Object... args) {

            }
        };
        ViewChangeListener exitListener = new ViewChangeListener() {
            @Override
            public void onViewChange(int code, Object... args) {
                AliImManager.getInstance().leaveGroup(LiveRoomManager.getInstance().getRoomDetail().im_group, new IMInterruptCallback() {
                    @Override
                    public void onCallback(int code, Object... args) {
                        Live06PlayActivity.this.finish();
                    }
                });
            }
        };
        pop.showTwoButtons("确认要退出直播间?", "取消", "退出", listener, exitListener);
        pop.showPopup();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AliImManager.getInstance().removeStateListener(this);
        // The manager is released after the IM listener is removed, so no further events reach
        // this activity.
        LiveRoomManager.getInstance().release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses whenever the screen leaves the foreground; onResume restarts it only for
        // a room whose status is 1.
        LiveRoomManager.getInstance().getLiveView().pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Video06DelBean delBean = LiveRoomManager.getInstance().getRoomDetail();
        // On the first resume the detail is not loaded yet, so nothing is refreshed.
        if (delBean == null) return;

        AliImManager ims = AliImManager.getInstance();
        // Passes false here, whereas the retry button passes true.
        ims.checkAndReconnect(false);
        if (goodsFragment != null) {
            goodsFragment.refreshList();
        }
        if (msgFragment != null) {
            msgFragment.refreshMsgView();
        }
        if (LiveRoomManager.getInstance().getLiveView() == null) return;
        if (delBean.status != 1) return;
        LiveRoomManager.getInstance().getLiveView().resume();
    }

    /* ======  PUBLIC ======== */
    public static void start(Context context) {
        context.startActivity(new Intent(context, Live06PlayActivity.class));
    }
}
