// Stand-in for the Aliyun IM SDK: receives app events (NetworkChangeReceiver: 3 connected,
// 2 disconnected).
package com.aliyun.im;

public interface AppEventListener {
    void notifyAppEvent(int event);
}
