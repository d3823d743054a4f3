// Stand-in for the Aliyun IM SDK: forward request (refused by the local stand-in service).
package com.aliyun.im.interaction;

public final class ImForwardMessageReq {
    public String receiverId = "";
    public String data = "";

    public String getReceiverId() {
        return receiverId;
    }

    public String getData() {
        return data;
    }
}
