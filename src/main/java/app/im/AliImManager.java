/*
 * Wraps the IM engine as a process-wide singleton that initializes it, logs one user in, joins one
 * group, and turns SDK events and incoming group messages into integer-coded callbacks for
 * registered listeners. The credentials and group id from the last login2 and joinGroup calls are
 * cached, so checkAndReconnect and the reconnect handler can log in again or rejoin without the
 * caller supplying them again. The expected order is init2, then login2, then joinGroup once login
 * success (code 9) arrives. release undoes the setup and drops every listener. All outward signals
 * go through notifyStateListeners as a code plus an optional payload, such as a parsed
 * LiveMsgItem, a group id, error text or a link state.
 */
package app.im;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.aliyun.im.AliVCIMEngine;
import com.aliyun.im.AliVCIMGroupInterface;
import com.aliyun.im.AliVCIMMessageInterface;
import com.aliyun.im.common.Error;
import com.aliyun.im.interaction.ImAuth;
import com.aliyun.im.interaction.ImGroupInfo;
import com.aliyun.im.interaction.ImGroupInfoStatus;
import com.aliyun.im.interaction.ImGroupListener;
import com.aliyun.im.interaction.ImGroupMemberChangeInfo;
import com.aliyun.im.interaction.ImGroupMuteStatus;
import com.aliyun.im.interaction.ImJoinGroupReq;
import com.aliyun.im.interaction.ImJoinGroupRsp;
import com.aliyun.im.interaction.ImLeaveGroupReq;
import com.aliyun.im.interaction.ImLinkStateEvent;
import com.aliyun.im.interaction.ImLogLevel;
import com.aliyun.im.interaction.ImLoginReq;
import com.aliyun.im.interaction.ImMessage;
import com.aliyun.im.interaction.ImMessageListener;
import com.aliyun.im.interaction.ImSdkCallback;
import com.aliyun.im.interaction.ImSdkConfig;
import com.aliyun.im.interaction.ImSdkListener;
import com.aliyun.im.interaction.ImSdkValueCallback;
import com.aliyun.im.interaction.ImTokenCallback;
import com.aliyun.im.interaction.stream.ImStreamMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import livemsg.LiveMsgItem;
import util.IMInterruptCallback;
import com.valrovex.yipei.tools.xx_tool.JsonUtils;

public class AliImManager {

    /**
     * Fetched from the engine in init2 and nulled in release; registerMessageListener,
     * registerGroupListener, joinGroup and leaveGroup skip their work while the relevant one is
     * null.
     */
    private AliVCIMGroupInterface groupInterface;
    private AliVCIMMessageInterface messageInterface;
    /**
     * CopyOnWriteArrayList iterates over a snapshot, so a callback that adds or removes a listener
     * during notifyStateListeners does not disturb the loop in progress.
     */
    private final List<IMInterruptCallback> stateListeners = new CopyOnWriteArrayList<>();
    private Context context;

    /**
     * login2 caches these five values so checkAndReconnect can replay a silent login; release
     * clears only userId, which is enough to stop that replay because it requires a non-empty
     * userId.
     */
    private String userId;
    private String authKey;
    private long authTime;
    private String authSign;
    private String authExtra;
    /**
     * Last group passed to joinGroup; the reconnect handler and checkAndReconnect rejoin this id,
     * and leaveGroup does not clear it.
     */
    private String groupId;
    /**
     * volatile makes a thread that reads a non-null value see a fully constructed instance under
     * double-checked locking.
     */
    private static volatile AliImManager instance;


    private AliImManager() { }

    /**
     * The outer check avoids locking once the instance exists; the inner check stops two threads
     * that both saw null from creating two instances.
     */
    public static AliImManager getInstance() {
        if (instance == null) {
            synchronized (AliImManager.class) {
                if (instance == null) {
                    instance = new AliImManager();
                }
            }
        }
        return instance;
    }

    /**
     * Maps a message type to a listener code. For example, type 14 is parsed into a LiveMsgItem,
     * gets msg_status 1 and goes out under code 22. Types 1–4 also use code 22, with show_type set
     * to the type and msg_status 0. Type 13 sends code 36 with no payload and no parsing. Unknown
     * types are only logged.
     */
    private void dispatchMessage(ImMessage data) {
        if (data == null ||TextUtils.isEmpty( data.data)) {
            return;
        }
        // Any exception from parsing or from setting fields on the result is caught here and
        // logged, so a malformed payload is dropped instead of propagating into the SDK callback.
        try {
            int type = data.type;
            String content = data.data;

            Log.d("AliIMClass", "收到消息 - Type: " + type + " , Data: " + content);

            switch (type) {
                case 1:
                case 2:
                case 3:
                case 4:
                    LiveMsgItem msgItem = JsonUtils.fromJson(content, LiveMsgItem.class);
                    // Keeping the original type lets listeners tell types 1–4 apart even though
                    // they share code 22.
                    msgItem.show_type = type;
                    msgItem.msg_status = 0;
                    notifyStateListeners(22,msgItem);
                    break;
                // Types 30, 31, 11 and 12 are forwarded unchanged under codes 24, 40, 37 and 38.
                case 30:
                    msgItem = JsonUtils.fromJson(content, LiveMsgItem.class);
                    notifyStateListeners(24,msgItem);
                    break;
                case 31:
                    msgItem = JsonUtils.fromJson(content, LiveMsgItem.class);
                    notifyStateListeners(40,msgItem);
                    break;
                case 11:
                    msgItem = JsonUtils.fromJson(content, LiveMsgItem.class);
                    notifyStateListeners(37,msgItem);
                    break;
                case 12:
                    msgItem = JsonUtils.fromJson(content, LiveMsgItem.class);
                    notifyStateListeners(38,msgItem);
                    break;
                case 13:
                    notifyStateListeners(36);
                    break;
                case 14:
                    msgItem = JsonUtils.fromJson(content, LiveMsgItem.class);
                    // Types 14, 20 and 15 share code 22 with types 1–4 and differ only by
                    // msg_status 1, 2 and 3; show_type is left as parsed.
                    msgItem.msg_status = 1;
                    notifyStateListeners(22,msgItem);
                    break;
                case 20:
                    msgItem = JsonUtils.fromJson(content, LiveMsgItem.class);
                    msgItem.msg_status = 2;
                    notifyStateListeners(22,msgItem);
                    break;
                case 15:
                    msgItem = JsonUtils.fromJson(content, LiveMsgItem.class);
                    msgItem.msg_status = 3;
                    notifyStateListeners(22,msgItem);
                    break;
                // Types 16 through 19 all go out under code 39 with the parsed item as is.
                case 16:
                    notifyStateListeners(39,JsonUtils.fromJson(content, LiveMsgItem.class));
                    break;
                case 17:
                    notifyStateListeners(39,JsonUtils.fromJson(content, LiveMsgItem.class));
                    break;
                case 18:
                    notifyStateListeners(39,JsonUtils.fromJson(content, LiveMsgItem.class));
                    break;
                case 19:
                    notifyStateListeners(39,JsonUtils.fromJson(content, LiveMsgItem.class));
                    break;

                default:
                    Log.d("AliIMClass", "未定义的 type 类型: " + type);
                    break;
            }
        } catch (Exception e) {
            Log.e("AliIMClass", "Dispatch message error: " + e.getMessage());
        }
    }


    /**
     * Called once from each init2 that runs setup. Only group messages reach dispatchMessage;
     * one-to-one messages are ignored and the stream callbacks fall back to the interface
     * defaults.
     */
    private void registerMessageListener() {
        if (messageInterface == null) {
            return ;
        }
        messageInterface.addMessageListener(new ImMessageListener() {

            @Override
            public void onDeleteGroupMessage(String s, String s1) {

            }

            // 收到群消息
            @Override
            public void onRecvGroupMessage(ImMessage imMessage, String s) {
                if (imMessage != null && !TextUtils.isEmpty( imMessage.data)) {
                    dispatchMessage(imMessage);
                }
            }

            @Override
            public void onRecvC2cMessage(ImMessage imMessage) {

            }
            @Override
            public void onReceiveStreamMessage(ImStreamMessage streamMessage) {
                ImMessageListener.super.onReceiveStreamMessage(streamMessage);
            }

            @Override
            public void onStreamMessageEnd(String streamId, int streamType, int reasonCode, String reasonText) {
                ImMessageListener.super.onStreamMessageEnd(streamId, streamType, reasonCode, reasonText);
            }
        });
    }

    /**
     * Every group callback is empty or defers to the default, so member, mute, info and exit
     * changes produce no listener codes.
     */
    private void registerGroupListener() {
        if (groupInterface == null) {
            return;
        }

        groupInterface.addGroupListener(new ImGroupListener() {


            @Override
            public void onInfoChange(String s, ImGroupInfoStatus imGroupInfoStatus) {

            }

            @Override
            public void onMemberChange(ImGroupMemberChangeInfo imGroupMemberChangeInfo) {

            }

            // 成员列表变动回调
            @Override
            public void onMemberChange(String groupId, int type, ArrayList changeInfoList, ArrayList memberInfoList) {
                ImGroupListener.super.onMemberChange(groupId, type, changeInfoList, memberInfoList);
            }

            // 禁言状态改变回调
            @Override
            public void onMuteChange(String groupId, ImGroupMuteStatus imGroupMuteStatus) {

            }

            @Override
            public void onExit(String groupId, int reason) {

            }


        });
    }


    // =========================================================================
    //  核心逻辑区
    // =========================================================================

    public void init2(@NonNull Context context,String appId,String appSign) {
        // When the engine is already initialized, code 3 is reported at once and setup is skipped,
        // so the SDK and message listeners are not registered a second time.
        if (isInited2()) {
            notifyStateListeners(3);
            return;
        }
        // Holding the application context keeps the singleton from retaining an Activity.
        this.context =  context.getApplicationContext();
        ImSdkConfig config = new ImSdkConfig();
        config.appId = appId;
        config.appSign = appSign;
        config.logLevel = ImLogLevel.ERROR;
        long result = AliVCIMEngine.instance().init(this.context, config);
        // Code 3 is sent only when init returns 0; on any other result no code is sent, but the
        // listeners below are still registered.
        if (result == 0) {
            notifyStateListeners(3);
        }

        AliVCIMEngine.instance().addSdkListener(this.sdkListener);
        messageInterface = AliVCIMEngine.instance().getMessageManager();
        groupInterface = AliVCIMEngine.instance().getGroupManager();
        registerMessageListener();
        registerGroupListener();
    }

    public boolean isInited2(){
        return AliVCIMEngine.instance().isInited();
    }

    public boolean isLogin2() {
        return AliVCIMEngine.instance().isLogin();
    }
    public boolean isLogout2() {
        return AliVCIMEngine.instance().isLogout();
    }

    /**
     * Credentials are stored before any check, so checkAndReconnect can replay them even when this
     * call returns early.
     */
    public void login2(String user_id, String nonce, long timestamp, String sign, String extra) {
        this.userId = user_id;
        this.authKey = nonce;
        this.authTime = timestamp;
        this.authSign = sign;
        this.authExtra = extra;

        if (!isInited2()) {
            Log.e("AliIMClass", "Login failed: Engine not inited");
            return;
        }

        // 检查当前SDK状态：只有处于 logout (断开) 状态才执行登录
        if (!isLogout2()) {
            Log.d("AliIMClass", "Login skipped: Current state is not logout (maybe logging or logged)");
            // If already logged in, code 9 is sent again so a caller waiting for login can carry
            // on; while a login is in progress nothing is sent and the pending login's callback
            // reports the result.
            if(isLogin2()) {
                notifyStateListeners(9);
            }
            return;
        }

        ImLoginReq req = new ImLoginReq();
        req.user.userId = user_id;
        req.userAuth = new ImAuth(nonce, timestamp, sign, extra);

        // The result arrives asynchronously: code 9 on success, or code 16 with the error message
        // on failure.
        AliVCIMEngine.instance().login(req, new ImSdkCallback() {
            @Override
            public void onSuccess() {
                Log.d("AliIMClass", "Login onSuccess");
                notifyStateListeners(9);
            }

            @Override
            public void onFailure(Error error) {
                Log.e("AliIMClass", "Login onFailure: " + error.msg);
                notifyStateListeners(16, error.msg);
            }
        });
    }

    public void joinGroup(String group_id) {
        // Saved before the checks, so a later reconnect still targets this group even if this call
        // is refused for not being logged in.
        this.groupId = group_id;
        if (groupInterface == null || !isLogin2()) {
            Log.e("AliIMClass", "joinGroup failed: interface null or not login");
            return;
        }
        ImJoinGroupReq req = new ImJoinGroupReq();
        req.groupId = group_id;

        // Code 7 with the group id on success, or code 8 with the error message on failure.
        groupInterface.joinGroup(req, new ImSdkValueCallback<ImJoinGroupRsp>() {
            @Override
            public void onSuccess(ImJoinGroupRsp imJoinGroupRsp) {
                Log.d("AliIMClass", "加群成功 joinGroup onSuccess: " + group_id);
                notifyStateListeners(7,group_id);
            }

            @Override
            public void onFailure(Error error) {
                Log.e("AliIMClass", "加群失败 joinGroup onFailure: " + error.msg);
                notifyStateListeners(8, error.msg);
            }
        });
    }

    /**
     * The listener receives 100 exactly once in every path: after success, after failure, or at
     * once when there is no interface, the user is not logged in or the id is empty. Callers can
     * therefore treat 100 as "finished" without knowing the outcome.
     */
    public void leaveGroup(String group_id, IMInterruptCallback listener) {
        if (groupInterface != null && isLogin2() && !TextUtils.isEmpty(group_id)) {
            ImLeaveGroupReq req = new ImLeaveGroupReq();
            req.groupId = group_id;
            groupInterface.leaveGroup(req, new ImSdkCallback() {
                @Override
                public void onSuccess() {
                    Log.d("AliIMClass", "leaveGroup onSuccess");
                    if (listener != null) {
                        listener.onCallback(100);
                    }
                }

                @Override
                public void onFailure(Error error) {
                    Log.e("AliIMClass", "leaveGroup onFailure: " + error.msg);
                    if (listener != null) {
                        listener.onCallback(100);
                    }
                }
            });
        } else {
            if (listener != null) listener.onCallback(100);
        }
    }

    /**
     * Has three paths. Without initialization it logs and returns. When logged in and
     * is_need_leave is true, it leaves the stored group and then rejoins it; when is_need_leave is
     * false it does nothing. When not logged in and the state is logout with a cached userId, it
     * replays login2. A replayed login only yields code 9, so rejoining the group is left to the
     * caller.
     */
    public void checkAndReconnect(boolean is_need_leave) {
        if (!isInited2()) {
            Log.e("AliIMClass", "checkAndReconnect: SDK not inited, please init first.");
            return;
        }

        if (isLogin2()) {
            if(is_need_leave){
                ImLeaveGroupReq req = new ImLeaveGroupReq();
                req.groupId = this.groupId;
                groupInterface.leaveGroup(req, new ImSdkCallback() {
                    @Override
                    public void onSuccess() {
                        Log.d("AliIMClass", "checkAndReconnect: 退群成功...");
                        // Rejoining after both success and failure means membership is refreshed
                        // even when the leave is rejected.
                        joinGroup(groupId);
                    }

                    @Override
                    public void onFailure(Error error) {
                        Log.d("AliIMClass", "checkAndReconnect: 退群失败...");
                        joinGroup(groupId);
                    }
                });
            }
        } else {
            if (!TextUtils.isEmpty(this.userId) && isLogout2()) {
                Log.d("AliIMClass", "checkAndReconnect: 执行静默登录...");
                login2(userId, authKey, authTime, authSign, authExtra);
            }
        }
    }


    /**
     * Link events map to codes: 4 with the error message or "unknown" on connect failure, 35 with
     * the current state on each link change, and 5 on disconnect. Connecting, connected and token
     * expiry are only logged.
     */
    private final ImSdkListener sdkListener = new ImSdkListener() {
        @Override
        public void onConnecting() {
            Log.d("AliIMClass", "onConnecting...");
        }

        @Override
        public void onConnectSuccess() {
            Log.d("AliIMClass", "onConnectSuccess: SDK Socket 已建立");
        }

        @Override
        public void onConnectFailed(Error error) {
            Log.e("AliIMClass", "onConnectFailed: " + (error != null ? error.msg : "unknown"));
            notifyStateListeners(4, error != null ? error.msg : "unknown");
        }

        @Override
        public void onTokenExpired(ImTokenCallback imTokenCallback) {
            Log.e("AliIMClass", "onTokenExpired");
        }

        @Override
        public void onLinkStateEvent(ImLinkStateEvent event) {
            Log.d("AliIMClass", "IM LinkState: " + event.getPreviousState() + " -> " + event.getCurrentState());
            notifyStateListeners(35, event.getCurrentState());
        }

        @Override
        public void onDisconnect(int i) {
            Log.e("AliIMClass", "onDisconnect code: " + i);
            notifyStateListeners(5);
        }

        @Override
        public void onReconnectSuccess(ArrayList<ImGroupInfo> arrayList) {
            Log.e("AliIMClass", "onReconnectSuccess: SDK 自动重连成功");

            // Acts only if a group was requested. It scans the groups the SDK reports after
            // reconnecting. For example, with groupId "g1" and a list holding only "g2",
            // joinGroup("g1") runs and yields code 7 or 8. If "g1" is listed, code 7 is sent
            // directly, so listeners handle both cases like a fresh join.
            if (!TextUtils.isEmpty(groupId)) {
                boolean isInGroup = false;
                if (arrayList != null) {
                    for (ImGroupInfo info : arrayList) {
                        if (groupId.equals(info.groupId)) {
                            isInGroup = true;
                            break;
                        }
                    }
                }

                if (!isInGroup) {
                    Log.d("AliIMClass", "重连后检测到不在群组中，尝试重新入群: " + groupId);
                    joinGroup(groupId);
                } else {
                    Log.d("AliIMClass", "重连后确认仍在群组中，仅通知 UI 恢复");
                    notifyStateListeners(7,groupId);
                }
            }
        }
    };


    /**
     * Listeners get codes 17 and 20 after the engine is uninitialized but before the list is
     * cleared, which is the only order in which they can receive these final notices.
     */
    public void release() {
        if(isLogin2()){
            AliVCIMEngine.instance().logout(null);
        }
        AliVCIMEngine.instance().removeSdkListener(this.sdkListener);
        AliVCIMEngine.instance().unInit();

        notifyStateListeners(17);
        notifyStateListeners(20, "清除关闭IM");
        stateListeners.clear();
        this.context = null;
        this.messageInterface = null;
        this.groupInterface = null;
        this.userId = null;
        this.groupId = null;
    }



    // =========================================================================
    //  工具方法
    // =========================================================================

    public void addStateListener(IMInterruptCallback listener) {
        // The contains check keeps duplicates out, so each listener gets one call per event.
        if (listener != null && !stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    public void removeStateListener(IMInterruptCallback listener) {
        if (listener != null) {
            stateListeners.remove(listener);
        }
    }

    /**
     * Each listener has its own try, so an exception in one does not stop the others. Events with
     * no payload, such as code 36, pass an empty args array.
     */
    private void notifyStateListeners(int backType, Object... args) {
        for (IMInterruptCallback listener : stateListeners) {
            try {
                listener.onCallback(backType, args);
            } catch (Exception e) {
                Log.e("AliIMClass", "Callback error: " + e.getMessage());
            }
        }
    }
}
