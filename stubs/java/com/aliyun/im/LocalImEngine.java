// Stand-in for the Aliyun IM SDK: takes the place of ImEngine's native CppProxy. init starts an
// in-process IM session (LocalImInterface) and feeds it connectivity changes through the tree's
// NetworkChangeReceiver; nothing here opens a socket or loads native code.
package com.aliyun.im;

import android.content.Context;
import android.text.TextUtils;

import com.aliyun.im.interaction.ImEngine;
import com.aliyun.im.interaction.ImInterface;
import com.aliyun.im.interaction.ImSdkConfig;
import com.aliyun.im.util.Logger;

final class LocalImEngine extends ImEngine {
    private LocalImInterface session;
    private NetworkChangeReceiver networkReceiver;

    @Override
    public synchronized int init(Context context, ImSdkConfig config) {
        if (session != null) {
            return 0;
        }
        if (context == null || config == null || TextUtils.isEmpty(config.appId)) {
            Logger.log("ImSDK", "init refused: context and appId are required");
            return LocalImInterface.ERR_PARAM;
        }
        session = new LocalImInterface();
        networkReceiver = new NetworkChangeReceiver();
        networkReceiver.register(context, session);
        return 0;
    }

    @Override
    public synchronized int unInit() {
        if (session == null) {
            return LocalImInterface.ERR_STATE;
        }
        networkReceiver.unregister();
        session.destroy();
        networkReceiver = null;
        session = null;
        return 0;
    }

    @Override
    public synchronized boolean isInited() {
        return session != null;
    }

    @Override
    public synchronized ImInterface getInterface() {
        return session;
    }
}
