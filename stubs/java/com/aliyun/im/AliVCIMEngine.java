// Stand-in for the Aliyun IM SDK: the engine entry point. It runs an in-process IM service
// (LocalImEngine) instead of the native library and the Aliyun servers; the group and message
// managers it hands out are the tree's GroupInterfaceImpl and MessageInterfaceImpl over that service.
package com.aliyun.im;

import android.content.Context;

import com.aliyun.im.common.Error;
import com.aliyun.im.interaction.ImEngine;
import com.aliyun.im.interaction.ImInterface;
import com.aliyun.im.interaction.ImLoginReq;
import com.aliyun.im.interaction.ImSdkCallback;
import com.aliyun.im.interaction.ImSdkConfig;
import com.aliyun.im.interaction.ImSdkListener;

public final class AliVCIMEngine {
    private static final AliVCIMEngine INSTANCE = new AliVCIMEngine();

    private final ImEngine engine = new LocalImEngine();
    private AliVCIMGroupInterface groupManager;
    private AliVCIMMessageInterface messageManager;

    private AliVCIMEngine() { }

    public static AliVCIMEngine instance() {
        return INSTANCE;
    }

    /**
     * Returns 0 on success (also when already inited). The managers are created once per init, so
     * listeners added through them stay registered until unInit.
     */
    public synchronized int init(Context context, ImSdkConfig config) {
        int result = engine.init(context, config);
        if (result == 0 && groupManager == null) {
            groupManager = new GroupInterfaceImpl(engine.getInterface());
            messageManager = new MessageInterfaceImpl(engine.getInterface());
        }
        return result;
    }

    public synchronized int unInit() {
        groupManager = null;
        messageManager = null;
        return engine.unInit();
    }

    public boolean isInited() {
        return engine.isInited();
    }

    public boolean isLogin() {
        ImInterface session = engine.getInterface();
        return session != null && session.isLogin();
    }

    /** Not logged in counts as logged out, including before init. */
    public boolean isLogout() {
        ImInterface session = engine.getInterface();
        return session == null || session.isLogout();
    }

    public void addSdkListener(ImSdkListener listener) {
        ImInterface session = engine.getInterface();
        if (session != null) {
            session.addSdkListener(listener);
        }
    }

    public void removeSdkListener(ImSdkListener listener) {
        ImInterface session = engine.getInterface();
        if (session != null) {
            session.removeSdkListener(listener);
        }
    }

    public void login(ImLoginReq req, ImSdkCallback callback) {
        ImInterface session = engine.getInterface();
        if (session == null) {
            LocalImInterface.fail(callback, new Error(LocalImInterface.ERR_STATE, "engine not inited"));
            return;
        }
        session.login(req, callback);
    }

    public void logout(ImSdkCallback callback) {
        ImInterface session = engine.getInterface();
        if (session == null) {
            LocalImInterface.fail(callback, new Error(LocalImInterface.ERR_STATE, "engine not inited"));
            return;
        }
        session.logout(callback);
    }

    /** The local IM session, for ImServerApi; null before init and after unInit. */
    LocalImInterface session() {
        return (LocalImInterface) engine.getInterface();
    }

    /** Null before init and after unInit. */
    public synchronized AliVCIMGroupInterface getGroupManager() {
        return groupManager;
    }

    public synchronized AliVCIMMessageInterface getMessageManager() {
        return messageManager;
    }
}
