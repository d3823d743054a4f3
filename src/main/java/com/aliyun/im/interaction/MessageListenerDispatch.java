/*
 * Static entry points for handing stream messages and stream rejections to an ImMessageListener;
 * both methods return immediately without calling the listener.
 */
package com.aliyun.im.interaction;

import com.aliyun.im.interaction.stream.ImStreamMessage;

public final class MessageListenerDispatch {
    public static void dispatchStreamMessage(ImMessageListener messageListener, final ImStreamMessage streamMessage) {
        return;
    }

    public static void dispatchStreamRejection(ImMessageListener messageListener, String streamId, int code, int errorCode, String errorMsg) {
        return;
    }

}
