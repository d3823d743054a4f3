// Stand-in for the Aliyun IM SDK: state of the link between the engine and the IM service.
package com.aliyun.im.interaction;

public enum ImLinkState {
    DISCONNECTED,
    CONNECTED
}
