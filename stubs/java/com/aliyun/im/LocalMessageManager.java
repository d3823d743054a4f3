// Stand-in for the Aliyun IM SDK: takes the place of ImMessageInterface's native CppProxy. A group
// message sent by this client, or by a server through ImServerApi, is numbered per group and delivered
// to this process's message listeners while the client is still in the group. Nothing is stored, so history, deletion,
// forwarding, one-to-one and stream messages are not offered and fail.
package com.aliyun.im;

import com.aliyun.im.common.Error;
import com.aliyun.im.interaction.ImDeleteMessageReq;
import com.aliyun.im.interaction.ImForwardMessageRsp;
import com.aliyun.im.interaction.ImListHistoryMessageReq;
import com.aliyun.im.interaction.ImListHistoryMessageRsp;
import com.aliyun.im.interaction.ImListMessageReq;
import com.aliyun.im.interaction.ImListMessageRsp;
import com.aliyun.im.interaction.ImListRecentMessageReq;
import com.aliyun.im.interaction.ImListRecentMessageRsp;
import com.aliyun.im.interaction.ImMessage;
import com.aliyun.im.interaction.ImMessageInterface;
import com.aliyun.im.interaction.ImMessageLevel;
import com.aliyun.im.interaction.ImMessageListener;
import com.aliyun.im.interaction.ImSdkCallback;
import com.aliyun.im.interaction.ImSdkValueCallback;
import com.aliyun.im.interaction.ImSendMessageToGroupReq;
import com.aliyun.im.interaction.ImSendMessageToGroupRsp;
import com.aliyun.im.interaction.ImSendMessageToUserReq;
import com.aliyun.im.interaction.ImSendMessageToUserRsp;
import com.aliyun.im.interaction.ImUser;
import com.aliyun.im.interaction.stream.ImStreamSender;
import com.aliyun.im.util.CallbackDispatcher;
import com.aliyun.im.util.MainThread;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

final class LocalMessageManager extends ImMessageInterface {
    private final LocalImInterface session;
    private final List<ImMessageListener> listeners = new CopyOnWriteArrayList<>();
    /** Messages sent so far in each group; the next one gets the count as its sequence number. */
    private final Map<String, AtomicLong> sentCounts = new ConcurrentHashMap<>();

    LocalMessageManager(LocalImInterface session) {
        this.session = session;
    }

    @Override
    public void sendGroupMessage(ImSendMessageToGroupReq req, ImSdkValueCallback<ImSendMessageToGroupRsp> callback) {
        ImUser me = session.currentUser();
        Error error = session.checkReady();
        if (error == null && (req == null || !session.groups.isMember(req.groupId))) {
            error = new Error(LocalImInterface.ERR_STATE, "not in group " + (req == null ? null : req.groupId));
        }
        if (error != null) {
            LocalImInterface.failValue(callback, error);
            return;
        }
        long seq = sentCounts.computeIfAbsent(req.groupId, id -> new AtomicLong()).incrementAndGet();
        ImMessage message = new ImMessage(req.groupId, UUID.randomUUID().toString(), req.type, me, req.data,
                seq, System.currentTimeMillis(), req.level, req.repeatCount, seq);
        ImSendMessageToGroupRsp rsp = new ImSendMessageToGroupRsp();
        rsp.messageId = message.messageId;
        MainThread.postToMain(() -> {
            CallbackDispatcher.postValueSuccess(callback, rsp);
            deliver(message);
        });
    }

    /** A message that a server sends to the group (ImServerApi), numbered like this client's own. */
    void receive(String groupId, int type, String data) {
        long seq = sentCounts.computeIfAbsent(groupId, id -> new AtomicLong()).incrementAndGet();
        ImMessage message = new ImMessage(groupId, UUID.randomUUID().toString(), type, null, data,
                seq, System.currentTimeMillis(), ImMessageLevel.NORMAL, 0, seq);
        MainThread.postToMain(() -> deliver(message));
    }

    /** Hands the message to the listeners while this client is still in its group. */
    private void deliver(ImMessage message) {
        // Only listeners in this process receive the message in this stub, whereas the real
        // service delivers group messages to every member's client.
        if (!session.groups.isMember(message.groupId)) {
            return;
        }
        for (ImMessageListener listener : listeners) {
            listener.onRecvGroupMessage(message, message.groupId);
        }
    }

    @Override
    public void addMessageListener(ImMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeMessageListener(ImMessageListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void destroy() {
        listeners.clear();
        sentCounts.clear();
    }

    @Override
    public void sendC2cMessage(ImSendMessageToUserReq req, ImSdkValueCallback<ImSendMessageToUserRsp> callback) {
        // One-to-one messages always fail with ERR_UNSUPPORTED in this stub, unlike the real SDK,
        // which sends them through the IM service.
        LocalImInterface.failValue(callback, LocalImInterface.unsupported());
    }

    @Override
    public void listMessage(ImListMessageReq req, ImSdkValueCallback<ImListMessageRsp> callback) {
        // Nothing is stored in this stub, so message listing and history fail, while the real SDK
        // fetches them from the service.
        LocalImInterface.failValue(callback, LocalImInterface.unsupported());
    }

    @Override
    public void listHistoryMessage(ImListHistoryMessageReq req, ImSdkValueCallback<ImListHistoryMessageRsp> callback) {
        LocalImInterface.failValue(callback, LocalImInterface.unsupported());
    }

    @Override
    public void listRecentMessage(ImListRecentMessageReq req, ImSdkValueCallback<ImListRecentMessageRsp> callback) {
        LocalImInterface.failValue(callback, LocalImInterface.unsupported());
    }

    @Override
    public void deleteMessage(ImDeleteMessageReq req, ImSdkCallback callback) {
        LocalImInterface.fail(callback, LocalImInterface.unsupported());
    }

    @Override
    public void forwardCustomMessage(String customMessageId, String targetGroupId, ImSdkValueCallback<ImForwardMessageRsp> callback) {
        LocalImInterface.failValue(callback, LocalImInterface.unsupported());
    }

    @Override
    public void createStreamMessage(String conversationId, ImStreamSender.OnStreamListener listener, int flow, int type,
                                    ImSdkValueCallback<ImStreamSender> callback) {
        LocalImInterface.failValue(callback, LocalImInterface.unsupported());
    }

    @Override
    public void rejectStreamMessage(String streamId, int flow, int code, String errorMsg, ImSdkCallback callback) {
        LocalImInterface.fail(callback, LocalImInterface.unsupported());
    }
}
