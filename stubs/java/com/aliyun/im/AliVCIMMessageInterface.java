// Stand-in for the Aliyun IM SDK: message operations of the engine (implemented by the tree's
// MessageInterfaceImpl).
package com.aliyun.im;

import com.aliyun.im.interaction.ImCreateStreamMessageReq;
import com.aliyun.im.interaction.ImDeleteMessageReq;
import com.aliyun.im.interaction.ImForwardMessageReq;
import com.aliyun.im.interaction.ImForwardMessageRsp;
import com.aliyun.im.interaction.ImListHistoryMessageReq;
import com.aliyun.im.interaction.ImListHistoryMessageRsp;
import com.aliyun.im.interaction.ImListMessageReq;
import com.aliyun.im.interaction.ImListMessageRsp;
import com.aliyun.im.interaction.ImListRecentMessageReq;
import com.aliyun.im.interaction.ImListRecentMessageRsp;
import com.aliyun.im.interaction.ImMessageListener;
import com.aliyun.im.interaction.ImRejectStreamMessageReq;
import com.aliyun.im.interaction.ImSdkCallback;
import com.aliyun.im.interaction.ImSdkValueCallback;
import com.aliyun.im.interaction.ImSendMessageToGroupReq;
import com.aliyun.im.interaction.ImSendMessageToGroupRsp;
import com.aliyun.im.interaction.ImSendMessageToUserReq;
import com.aliyun.im.interaction.ImSendMessageToUserRsp;
import com.aliyun.im.interaction.stream.ImStreamSender;

public interface AliVCIMMessageInterface {
    void addMessageListener(ImMessageListener listener);

    void removeMessageListener(ImMessageListener listener);

    void sendGroupMessage(ImSendMessageToGroupReq req, ImSdkValueCallback<ImSendMessageToGroupRsp> callback);

    void sendC2cMessage(ImSendMessageToUserReq req, ImSdkValueCallback<ImSendMessageToUserRsp> callback);

    void deleteMessage(ImDeleteMessageReq req, ImSdkCallback callback);

    void listMessage(ImListMessageReq req, ImSdkValueCallback<ImListMessageRsp> callback);

    void listHistoryMessage(ImListHistoryMessageReq req, ImSdkValueCallback<ImListHistoryMessageRsp> callback);

    void listRecentMessage(ImListRecentMessageReq req, ImSdkValueCallback<ImListRecentMessageRsp> callback);

    void forwardCustomMessage(ImForwardMessageReq req, ImSdkValueCallback<ImForwardMessageRsp> callback);

    void createStreamMessage(ImCreateStreamMessageReq req, ImSdkValueCallback<ImStreamSender> callback);

    void rejectStreamMessage(ImRejectStreamMessageReq req, ImSdkCallback callback);
}
