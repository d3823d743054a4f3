// Stand-in for the Aliyun IM SDK: stream rejection (refused by the local stand-in service).
package com.aliyun.im.interaction;

public final class ImRejectStreamMessageReq {
    public String messageId = "";
    public ImCreateStreamMessageReq.ReceiverType receiverType = ImCreateStreamMessageReq.ReceiverType.GROUP;
    public int rejectCode;
    public String rejectMsg = "";

    public String getMessageId() {
        return messageId;
    }

    public ImCreateStreamMessageReq.ReceiverType getReceiverType() {
        return receiverType;
    }

    public int getRejectCode() {
        return rejectCode;
    }

    public String getRejectMsg() {
        return rejectMsg;
    }
}
