// Stand-in for the Aliyun IM SDK: connection and session events of the engine.
package com.aliyun.im.interaction;

import com.aliyun.im.common.Error;

import java.util.ArrayList;

public interface ImSdkListener {
    void onConnecting();

    void onConnectSuccess();

    void onConnectFailed(Error error);

    void onDisconnect(int code);

    void onTokenExpired(ImTokenCallback callback);

    void onReconnectSuccess(ArrayList<ImGroupInfo> groups);

    void onLinkStateEvent(ImLinkStateEvent event);
}
