// Stand-in for the Aliyun IM SDK: result of a group send, the id the service gave the message.
package com.aliyun.im.interaction;

public final class ImSendMessageToGroupRsp {
    public String messageId = "";
}
