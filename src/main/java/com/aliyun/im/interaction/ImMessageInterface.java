/*
 * Declares the message API (listing, deleting, sending one-to-one and group messages, forwarding,
 * listener registration and stream messages) and a CppProxy subclass that backs it with a native
 * object. Each proxy method passes the stored native handle plus its own arguments to a matching
 * native method and returns. Results come back through the supplied callbacks, not through return
 * values. The native object is released once, by destroy() or by finalize, whichever runs first.
 * The forwarding methods do not consult the destroyed flag, so callers must not use a proxy after
 * destroy().
 */
package com.aliyun.im.interaction;

import androidx.annotation.Keep;

import com.aliyun.im.interaction.stream.ImStreamSender;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 消息接口，支持发送自定义消息，提供消息监听机制
 */
@Keep
public abstract class ImMessageInterface {
    /**
     * Every request method here returns void; its outcome is delivered only through the callback
     * argument.
     */
    public abstract void listMessage(ImListMessageReq req, ImSdkValueCallback<ImListMessageRsp> callback);

    public abstract void listHistoryMessage(ImListHistoryMessageReq req, ImSdkValueCallback<ImListHistoryMessageRsp> callback);

    public abstract void listRecentMessage(ImListRecentMessageReq  req, ImSdkValueCallback<ImListRecentMessageRsp> callback);

    public abstract void deleteMessage(ImDeleteMessageReq  req, ImSdkCallback callback);

    public abstract void sendC2cMessage(ImSendMessageToUserReq req, ImSdkValueCallback<ImSendMessageToUserRsp> callback);

    public abstract void sendGroupMessage(ImSendMessageToGroupReq req, ImSdkValueCallback<ImSendMessageToGroupRsp> callback);

    public abstract void addMessageListener(ImMessageListener listener);

    public abstract void removeMessageListener(ImMessageListener listener);

    public abstract void forwardCustomMessage(String customMessageId, String targetGroupId, ImSdkValueCallback<ImForwardMessageRsp> callback);

    /**
     * 创建流消息发送链路
     *
     * @param conversationId 会话ID
     * @param listener 流监听
     * @param flow 流向
     * @param type 用户自定义类型
     * @param callback 创建结果回调
     */
    public abstract void createStreamMessage(String conversationId, ImStreamSender.OnStreamListener listener, int flow, int type, ImSdkValueCallback<ImStreamSender> callback);

    /**
     * 拒绝创建的流
     * @param streamId 流ID
     * @param code 错误码
     * @param errorMsg 错误信息
     */
    public abstract void rejectStreamMessage(String streamId, int flow, int code, String errorMsg, ImSdkCallback callback);

    /**
     * 销毁接口。
     */
    public abstract void destroy();

    /**
     * Java side of a native message object: it holds the object's handle and forwards each call to
     * a private native method, passing the handle first.
     */
    @Keep
    private static final class CppProxy extends ImMessageInterface
    {

        /**
         * Handle of the native object; fixed at construction and never zero, since the constructor
         * rejects zero.
         */
        private final long nativeRef;
        /**
         * Set the first time the native object is released, so nativeDestroy runs at most once
         * even if destroy and finalize both run or race on different threads.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is refused with RuntimeException, so no proxy exists without a native
            // object behind it.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void djinniPrivateDestroy()
        {
            // getAndSet reads and sets the flag in one atomic step; only the first caller sees
            // false and reaches nativeDestroy.
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }

        public void destroy()
        {
            djinniPrivateDestroy();
        }

        /**
         * Releases the native object when destroy() was never called; if it was, the flag turns
         * this into a no-op.
         */
        protected void finalize() throws java.lang.Throwable
        {
            djinniPrivateDestroy();
            super.finalize();
        }

        @Override
        public void listMessage(ImListMessageReq req, ImSdkValueCallback<ImListMessageRsp> callback)
        {
            // Passes the request and callback through without any checks; the same holds for every
            // forwarding method below.
            listMessageNative(this.nativeRef, req, callback);
        }
        private native void listMessageNative(long nativeRef, ImListMessageReq req, ImSdkValueCallback<ImListMessageRsp> callback);

        @Override
        public void listHistoryMessage(ImListHistoryMessageReq req, ImSdkValueCallback<ImListHistoryMessageRsp> callback)
        {
            listHistoryMessageNative(this.nativeRef, req, callback);
        }
        private native void listHistoryMessageNative(long nativeRef, ImListHistoryMessageReq req, ImSdkValueCallback<ImListHistoryMessageRsp> callback);

        @Override
        public void listRecentMessage(ImListRecentMessageReq req, ImSdkValueCallback<ImListRecentMessageRsp> callback)
        {
            listRecentMessageNative(this.nativeRef, req, callback);
        }
        private native void listRecentMessageNative(long nativeRef, ImListRecentMessageReq req, ImSdkValueCallback<ImListRecentMessageRsp> callback);

        @Override
        public void deleteMessage(ImDeleteMessageReq req, ImSdkCallback callback)
        {
            deleteMessageNative(this.nativeRef, req, callback);
        }
        private native void deleteMessageNative(long nativeRef, ImDeleteMessageReq req, ImSdkCallback callback);

        @Override
        public void sendC2cMessage(ImSendMessageToUserReq req, ImSdkValueCallback<ImSendMessageToUserRsp> callback)
        {
            sendC2cMessageNative(this.nativeRef, req, callback);
        }
        private native void sendC2cMessageNative(long nativeRef, ImSendMessageToUserReq req, ImSdkValueCallback<ImSendMessageToUserRsp> callback);

        @Override
        public void sendGroupMessage(ImSendMessageToGroupReq req, ImSdkValueCallback<ImSendMessageToGroupRsp> callback)
        {
            sendGroupMessageNative(this.nativeRef, req, callback);
        }
        private native void sendGroupMessageNative(long nativeRef, ImSendMessageToGroupReq req, ImSdkValueCallback<ImSendMessageToGroupRsp> callback);

        @Override
        public void addMessageListener(ImMessageListener listener)
        {
            addMessageListenerNative(this.nativeRef, listener);
        }
        private native void addMessageListenerNative(long nativeRef, ImMessageListener listener);

        @Override
        public void removeMessageListener(ImMessageListener listener)
        {
            removeMessageListenerNative(this.nativeRef, listener);
        }
        private native void removeMessageListenerNative(long nativeRef, ImMessageListener listener);

        @Override
        public void forwardCustomMessage(String customMessageId, String targetGroupId, ImSdkValueCallback<ImForwardMessageRsp> callback)
        {
            forwardCustomMessageNative(this.nativeRef, customMessageId, targetGroupId, callback);
        }
        private native void forwardCustomMessageNative(long nativeRef, String customMessageId, String targetGroupId, ImSdkValueCallback<ImForwardMessageRsp> callback);

        @Override
        public void createStreamMessage(String conversationId, ImStreamSender.OnStreamListener listener, int flow, int type, ImSdkValueCallback<ImStreamSender> callback)
        {
            // flow and type are passed through unchecked; the created ImStreamSender is delivered
            // via the callback rather than returned.
            createStreamMessageNative(this.nativeRef, conversationId, listener, flow, type, callback);
        }
        private native void createStreamMessageNative(long nativeRef, String conversationId, ImStreamSender.OnStreamListener listener, int flow, int type, ImSdkValueCallback<ImStreamSender> callback);

        @Override
        public void rejectStreamMessage(String streamId, int flow, int code, String errorMsg, ImSdkCallback callback)
        {
            // Takes a flow as well as the stream ID, code and message, and passes all of them
            // unchanged.
            rejectStreamMessageNative(this.nativeRef, streamId, flow, code, errorMsg, callback);
        }
        private native void rejectStreamMessageNative(long nativeRef, String streamId, int flow, int code, String errorMsg, ImSdkCallback callback);

        /**
         * Releases the native object; reached only through djinniPrivateDestroy, so the destroyed
         * flag guards it.
         */
        private native void nativeDestroy(long nativeRef);
    }
}
