// Stand-in for the Aliyun IM SDK: message events; the stream events are optional for a listener.
package com.aliyun.im.interaction;

import com.aliyun.im.interaction.stream.ImStreamMessage;

public interface ImMessageListener {
    void onRecvGroupMessage(ImMessage message, String groupId);

    void onRecvC2cMessage(ImMessage message);

    void onDeleteGroupMessage(String groupId, String messageId);

    default void onReceiveStreamMessage(ImStreamMessage message) {
    }

    default void onStreamMessageEnd(String streamId, int streamType, int code, String msg) {
    }
}
