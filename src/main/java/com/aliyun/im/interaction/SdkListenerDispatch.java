/*
 * Takes a listener and a link-state event and returns immediately without calling the listener.
 */
package com.aliyun.im.interaction;

public final class SdkListenerDispatch {
    public static void dispatchLinkStateEvent(ImSdkListener listener, ImLinkStateEvent event) {
        return;
    }
}
