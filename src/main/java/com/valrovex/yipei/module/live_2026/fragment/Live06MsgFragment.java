/*
 * Hosts the live room's chat tab: the message list, the input bar and the featured product card.
 * Messages arriving before the list view exists are buffered in pendingMsgs. They are replayed
 * when the message view reports an event, and the buffer is cleared after a scroll to the bottom.
 * Incoming LiveMsgItem entries are filtered by show_type against the room uid and converted to
 * XMsgBean. The featured product is stored in currentGoods, so a product set before the view
 * exists is still bound in initView.
 */
package com.valrovex.yipei.module.live_2026.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valrovex.yipei.R;
import com.valrovex.yipei.app.MyApp;
import com.valrovex.yipei.bean.live_bean.ImSendBean;
import com.valrovex.yipei.bean.live_bean.LiveGoods;
import com.valrovex.yipei.bean.live_bean.XMsgBean;
import com.valrovex.yipei.module.live_2026.view.LiveEdtView;
import com.valrovex.yipei.module.live_2026.view.LiveGoodsShowView;
import com.valrovex.yipei.module.live_2026.view.LiveMsgView;
import com.valrovex.yipei.tools.ShareUtils;
import com.valrovex.yipei.tools.xx_tool.ListUtils;
import com.valrovex.yipei.tools.xx_tool.xxbase.BaseXFragment;

import logging.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

import livemsg.LiveMsgItem;

import account.AccountManager;

import live.LiveRoomManager;

import binder.EdtViewBinder;

public class Live06MsgFragment extends BaseXFragment {

    private LiveMsgView msgView;
    private LiveEdtView edtView;
    private LiveGoodsShowView goodsShowView;
    private LiveGoods currentGoods;

    /**
     * Stays null until a message arrives with no message view. After that, it buffers messages
     * until onMsgEvent flushes them.
     */
    private List<LiveMsgItem> pendingMsgs;


    @Override
    protected void initListener() {
        super.initListener();

        // Input event 100 sends its text and event 101 starts sharing. Any message-view event
        // flushes the buffer.
        edtView.setOnViewChangeListener((what, data) -> onEdtEvent(what, data));
        msgView.setOnViewChangeListener((what, data) -> onMsgEvent(what, data));
    }

    @Override
    protected void initView() {
        super.initView();
        msgView = (LiveMsgView) findView(R.id.live_msg_view);
        edtView = (LiveEdtView) findView(R.id.live_edt_view);
        goodsShowView = (LiveGoodsShowView) findView(R.id.live_goods_show_view);
        EdtViewBinder.getInstance().bind(edtView);
        // Binds whatever product was stored before the view was created. If none was stored, null
        // is passed.
        showGoods(currentGoods);
    }

    private void onEdtEvent(int what, Object[] data) {
        if (what == 100) {
            String value = data[0].toString();
            sendMessage(value);
        } else if (what == 101) {
            //点击分享
            shareLive();
        }
    }

    /**
     * The event code and data are ignored, so any message-view event flushes the buffer when it
     * has entries.
     */
    private void onMsgEvent(int what, Object[] data) {


        if (ListUtils.isEmpty(pendingMsgs)) {
            return;
        }


        // msgView is set by now, so each buffered item goes through the show_type filter in
        // addMessage rather than back into the buffer.
        for (int i = 0; i < pendingMsgs.size(); i++) {
            LiveMsgItem msg = pendingMsgs.get(i);
            addMessage(msg);
        }


        // The buffer is cleared only in the posted runnable, after the scroll to the bottom has
        // run.
        msgView.post(new Runnable() {
            @Override
            public void run() {
                msgView.scrollToBottom();
                pendingMsgs.clear();
            }
        });
    }

    /**
     * Empty text is dropped. Otherwise the sender name and user_sn come from the logged-in
     * account, and the room id from the current room. No callback is passed.
     */
    private void sendMessage(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }

        ImSendBean imSendBean = new ImSendBean();
        imSendBean.business_name = AccountManager.getInstance().getUserInfo().business_name;
        imSendBean.user_sn = AccountManager.getInstance().getUserInfo().user_sn;
        imSendBean.room_id = LiveRoomManager.getInstance().getRoomInfo().id;
        imSendBean.content = str;

        //发送im消息
        LiveRoomManager.getInstance().sendMessage(imSendBean, null);
    }

    /**
     * The share icon is loaded as a bitmap at 100 px first. Sharing to WeChat happens only once
     * the bitmap is ready, using a link with the room id and the room title.
     */
    private void shareLive() {
        RequestBuilder<Bitmap> share_img = Glide.with(MyApp.getInstance()).asBitmap().override(100);
        share_img.load(R.drawable.icon_zb_fx).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                String url = "http://www.share-host.example:10001/#/shareLive?room_id=" + LiveRoomManager.getInstance().getRoomInfo().id;
                ShareUtils.shareToWeChat(getContext(), "YOUR_WECHAT_APP_ID", url, LiveRoomManager.getInstance().getRoomInfo().title, "直播专属福利，爆款优惠享不停", resource);
            }
        });
    }


    /**
     * Messages are buffered while there is no view. Once the view exists, each one is filtered by
     * show_type against the current room uid and then added as an XMsgBean.
     */
    public void addMessage(LiveMsgItem item) {

        if (item == null) {
            return;
        }

        if (msgView == null) {
            if (pendingMsgs == null) {
                pendingMsgs = new ArrayList<>();
            }
            pendingMsgs.add(item);
            return;
        }

        // Types 2 and 3 are shown only when the message uid equals the room uid. Type 4 is shown
        // only when it differs. Any other type is shown to everyone.
        String uid = LiveRoomManager.getInstance().getRoomInfo().getUid();

        if (item.show_type == 3) {
            if (!uid.equals(item.getUid())) {
                return;
            }
        }

        if (item.show_type == 2) {
            if (!uid.equals(item.getUid())) {
                return;
            }
        }

        if (item.show_type == 4) {
            if (uid.equals(item.getUid())) {
                return;
            }
        }

        XMsgBean msgBean = new XMsgBean();
        msgBean.business_name = item.business_name;
        msgBean.content = item.content;
        // msg_status becomes type, the field LiveNewMsgAdapter switches on to choose the cart,
        // join, red-packet or plain style.
        msgBean.type = item.msg_status;
        msgBean.goods_name = item.goods_name;
        msgBean.name_hide_flag = item.name_hide_flag;
        msgBean.business_name_hide = item.business_name_hide;
        msgBean.user_sn = item.user_sn;

        msgView.addMessage(msgBean);

    }

    public void showGoods(LiveGoods liveGoods) {
        // The given goods is stored as currentGoods and bound.
        showGoodsFrom(null, liveGoods);
    }

    /**
     * currentGoods is stored before the view check, so initView can bind it later. Any exception
     * from binding is logged and not rethrown.
     */
    public void showGoodsFrom(Live06GoodsFragment fragment, LiveGoods liveGoods) {
        try {
            currentGoods = liveGoods;
            if (goodsShowView != null) {
                goodsShowView.bindGoods(fragment, liveGoods);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Reloads the message list only when the view has been created. Otherwise it does nothing.
     */
    public void refreshMsgView() {
        if (msgView != null) {
            msgView.reload();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshMsgView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_06live_msg;
    }
}
