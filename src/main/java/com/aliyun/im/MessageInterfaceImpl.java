/*
 * Exposes message operations by forwarding each request to the message manager from the wrapped
 * ImInterface and relaying results through CallbackDispatcher. Most requests are passed on whole;
 * createStreamMessage, forwardCustomMessage and rejectStreamMessage instead unpack the request
 * into separate arguments, passing receiver and data types as their getValue() results. Message
 * listeners are wrapped once per listener in a MessageListenerDispatcher kept in a ComputeOnceMap,
 * so removeMessageListener can hand the manager the same wrapper it registered. Incoming events,
 * and the end-of-stream callback of createStreamMessage, reach caller code only from lambdas given
 * to MainThread.runOnMainThread.
 */
package com.aliyun.im;

import com.aliyun.im.common.Error;
import com.aliyun.im.interaction.ImCreateStreamMessageReq;
import com.aliyun.im.interaction.ImDeleteMessageReq;
import com.aliyun.im.interaction.ImForwardMessageReq;
import com.aliyun.im.interaction.ImForwardMessageRsp;
import com.aliyun.im.interaction.ImInterface;
import com.aliyun.im.interaction.ImListHistoryMessageReq;
import com.aliyun.im.interaction.ImListHistoryMessageRsp;
import com.aliyun.im.interaction.ImListMessageReq;
import com.aliyun.im.interaction.ImListMessageRsp;
import com.aliyun.im.interaction.ImListRecentMessageReq;
import com.aliyun.im.interaction.ImListRecentMessageRsp;
import com.aliyun.im.interaction.ImMessage;
import com.aliyun.im.interaction.ImMessageListener;
import com.aliyun.im.interaction.ImRejectStreamMessageReq;
import com.aliyun.im.interaction.ImSdkCallback;
import com.aliyun.im.interaction.ImSdkValueCallback;
import com.aliyun.im.interaction.ImSendMessageToGroupReq;
import com.aliyun.im.interaction.ImSendMessageToGroupRsp;
import com.aliyun.im.interaction.ImSendMessageToUserReq;
import com.aliyun.im.interaction.ImSendMessageToUserRsp;
import com.aliyun.im.interaction.ImStreamSenderWrapper;
import com.aliyun.im.interaction.stream.ImStreamMessage;
import com.aliyun.im.interaction.stream.ImStreamSender;
import com.aliyun.im.util.CallbackDispatcher;
import com.aliyun.im.util.MainThread;

/**
 * Package-private; its state is the ImInterface and the listener map, the same shape as the group
 * implementation.
 */
class MessageInterfaceImpl implements AliVCIMMessageInterface {

    private ImInterface imInterface;

    MessageInterfaceImpl(ImInterface delegate) {
        this.imInterface = delegate;
        // Wrappers are built by wrapListener on first lookup, so an equal listener maps back to
        // the stored MessageListenerDispatcher until it is removed.
        this.listenerWrappers = new ComputeOnceMap<>(this::wrapListener);
    }


    @Override
    public void addMessageListener(ImMessageListener listener) {
        // Null would make the ConcurrentHashMap lookup throw NullPointerException, so it is
        // dropped silently.
        if ( listener == null) {
            return;
        }
        MessageListenerDispatcher listenerWrapper = listenerWrappers.getOrCreate(listener);
        imInterface.getMessageManager().addMessageListener(listenerWrapper);
    }

    @Override
    public void createStreamMessage(ImCreateStreamMessageReq req, ImSdkValueCallback<ImStreamSender> callback) {
        // The end listener is read from the request now and captured by the lambda below, so later
        // changes to the request do not affect which listener is notified.
        ImStreamSender.OnStreamListener listener = req.getListener();
        // Arguments in order: receiver id, an end-of-stream callback, the receiver type value and
        // the data type value. The callback does not call the listener directly; it goes through
        // notifyStreamEnd, which skips a null listener and posts the call via
        // MainThread.runOnMainThread.
        imInterface.getMessageManager().createStreamMessage(req.getReceiverId(), (StreamId, StreamType, Code, Msg) -> { notifyStreamEnd
                (listener, StreamId, StreamType, Code, Msg);
        }, req.getReceiverType().getValue(), req.getDataType().getValue(), new ImSdkValueCallback<ImStreamSender>() {
            @Override public void onSuccess(ImStreamSender sender) {
                // The sender from the manager is wrapped in ImStreamSenderWrapper before it
                // reaches the caller, so the caller gets the wrapper object rather than the
                // manager's sender.
                CallbackDispatcher.postValueSuccess(callback, new ImStreamSenderWrapper(sender));
            }

            @Override  public void onFailure(Error error) {
                CallbackDispatcher.postValueFailure(callback, error);
            }
        });
    }

    @Override
    public void deleteMessage(ImDeleteMessageReq req, ImSdkCallback callback) {
        // Plain-callback relay: success carries no payload and failure passes the manager's Error
        // on unchanged.
        imInterface.getMessageManager().deleteMessage(req, new ImSdkCallback() {
            @Override
            public void onFailure(Error error) {
                CallbackDispatcher.postFailure(callback, error);
            }

            @Override
            public void onSuccess() {
                CallbackDispatcher.postSuccess(callback);
            }
        });
    }

    @Override
    public void forwardCustomMessage(ImForwardMessageReq req, ImSdkValueCallback<ImForwardMessageRsp> callback) {
        // Only the receiver id and data are taken from the request; no other field of
        // ImForwardMessageReq is read here.
        imInterface.getMessageManager().forwardCustomMessage(req.getReceiverId(), req.getData(), new ImSdkValueCallback<ImForwardMessageRsp>() {
            @Override public void onSuccess(ImForwardMessageRsp rsp) {
                CallbackDispatcher.postValueSuccess(callback, rsp);
            }

            @Override  public void onFailure(Error error) {
                CallbackDispatcher.postValueFailure(callback, error);
            }
        });
    }

    @Override
    public void listHistoryMessage(ImListHistoryMessageReq req, ImSdkValueCallback<ImListHistoryMessageRsp> callback) {
        // The list operations pass the request whole and relay the typed response object as
        // received.
        imInterface.getMessageManager().listHistoryMessage(req, new ImSdkValueCallback<ImListHistoryMessageRsp>() {
            @Override
            public void onSuccess(ImListHistoryMessageRsp rsp) {
                CallbackDispatcher.postValueSuccess(callback, rsp);
            }

            @Override
            public void onFailure(Error error) {
                CallbackDispatcher.postValueFailure(callback, error);
            }
        });
    }

    @Override
    public void listMessage(ImListMessageReq req, ImSdkValueCallback<ImListMessageRsp> callback) {
        imInterface.getMessageManager().listMessage(req, new ImSdkValueCallback<ImListMessageRsp>() {
            @Override
            public void onSuccess(ImListMessageRsp rsp) {
                CallbackDispatcher.postValueSuccess(callback, rsp);
            }

            @Override
            public void onFailure(Error error) {
                CallbackDispatcher.postValueFailure(callback, error);
            }
        });
    }

    @Override
    public void listRecentMessage(ImListRecentMessageReq req, ImSdkValueCallback<ImListRecentMessageRsp> callback) {
        imInterface.getMessageManager().listRecentMessage(req, new ImSdkValueCallback<ImListRecentMessageRsp>() {
            @Override
            public void onSuccess(ImListRecentMessageRsp rsp) {
                CallbackDispatcher.postValueSuccess(callback, rsp);
            }

            @Override
            public void onFailure(Error error) {
                CallbackDispatcher.postValueFailure(callback, error);
            }
        });
    }

    @Override
    public void rejectStreamMessage(ImRejectStreamMessageReq req, ImSdkCallback callback) {
        // The request is flattened to message id, receiver type value, reject code and reject
        // message before reaching the manager.
        imInterface.getMessageManager().rejectStreamMessage(req.getMessageId(), req.getReceiverType().getValue(), req.getRejectCode(), req.getRejectMsg(), new ImSdkCallback() {
            @Override
            public void onFailure(Error error) {
                CallbackDispatcher.postFailure(callback, error);
            }

            @Override
            public void onSuccess() {
                CallbackDispatcher.postSuccess(callback);
            }
        });

    }

    @Override
    public void removeMessageListener(ImMessageListener listener) {
        if (listener == null) {
            return;
        }
        // A null result means the listener was never added or was already removed, so the manager
        // is not asked to remove anything.
        MessageListenerDispatcher oldListener = listenerWrappers.remove(listener);
        if (oldListener == null) {
            return;
        }
        // The wrapper, not the caller's listener, is what the manager holds, so the removed
        // wrapper is what gets unregistered.
        imInterface.getMessageManager().removeMessageListener(oldListener);


    }

    @Override
    public void sendC2cMessage(ImSendMessageToUserReq req, ImSdkValueCallback<ImSendMessageToUserRsp> callback) {

        // sendC2cMessage and sendGroupMessage both pass their request whole and relay the typed
        // response through the postValue variants.
        imInterface.getMessageManager().sendC2cMessage(req, new ImSdkValueCallback<ImSendMessageToUserRsp>() {
            @Override public void onSuccess(ImSendMessageToUserRsp rsp) {
                CallbackDispatcher.postValueSuccess(callback, rsp);
            }

            @Override public void onFailure(Error error) {
                CallbackDispatcher.postValueFailure(callback, error);
            }
        });
    }

    @Override
    public void sendGroupMessage(ImSendMessageToGroupReq req, ImSdkValueCallback<ImSendMessageToGroupRsp> callback) {
        imInterface.getMessageManager().sendGroupMessage(req, new ImSdkValueCallback<ImSendMessageToGroupRsp>() {
            @Override public void onSuccess(ImSendMessageToGroupRsp rsp) {
                CallbackDispatcher.postValueSuccess(callback, rsp);
            }


            @Override  public void onFailure(Error error) {
                CallbackDispatcher.postValueFailure(callback, error);
            }
        });
    }

    /**
     * Makes the call without a null check; it is reached only through notifyStreamEnd, which has
     * already checked call.
     */
    private static void doStreamEnd(ImStreamSender.OnStreamListener call, String StreamId, int StreamType, int Code, String Msg){

        call.onStreamEnd(StreamId, StreamType, Code, Msg);
    }

    /**
     * Static, so it uses no instance state; with a null listener the stream end is dropped and
     * nothing is posted.
     */
    private static void notifyStreamEnd(ImStreamSender.OnStreamListener call, String StreamId, int StreamType, int Code, String Msg){

        if (call != null) {
            MainThread.runOnMainThread(()->{
                doStreamEnd(call, StreamId, StreamType, Code, Msg);
            });
        }
    }

    /**
     * Keyed by the caller's listener, valued by its wrapper; assigned in the constructor.
     */
    private ComputeOnceMap<ImMessageListener, MessageListenerDispatcher> listenerWrappers;

    private MessageListenerDispatcher wrapListener(ImMessageListener listener) {
        return new MessageListenerDispatcher(listener);
    }

    /**
     * Wraps one caller listener; each of its five callbacks posts a lambda through
     * MainThread.runOnMainThread that calls a matching notify method, which checks delegate again
     * and then calls the caller's listener.
     */
    class MessageListenerDispatcher implements ImMessageListener {
        private ImMessageListener delegate;

        public MessageListenerDispatcher(ImMessageListener listener) { delegate = listener; }


        /**
         * Early-return form of the same null check the group dispatcher writes as a guarded call.
         */
        private void notifyC2cMessage(ImMessage message) {
            if (delegate == null) return;
            delegate.onRecvC2cMessage(message);
        }

        private void notifyGroupMessage(ImMessage message, String groupId) {
            if (delegate == null) return;
            delegate.onRecvGroupMessage(message, groupId);
        }

        private void notifyStreamMessage(ImStreamMessage message) {
            if (delegate == null) return;
            delegate.onReceiveStreamMessage( message);
        }

        private void notifyStreamMessageEnd(String StreamId, int StreamType, int Code, String Msg) {
            if (delegate == null) return;
            delegate.onStreamMessageEnd(StreamId, StreamType, Code, Msg);
        }

        private void notifyDeleteGroupMessage(String GroupId, String MessageId) {
            if (delegate == null) return;
            delegate.onDeleteGroupMessage(GroupId, MessageId);
        }

        /**
         * When delegate is null nothing is posted at all, so no lambda is queued that would do
         * nothing.
         */
        @Override public void onDeleteGroupMessage(String GroupId, String MessageId) {
            if (delegate != null) {
                MainThread.runOnMainThread(()->{
                    notifyDeleteGroupMessage(GroupId, MessageId);
                });
            }
        }


        @Override public void onReceiveStreamMessage(ImStreamMessage message) {
            if (delegate != null) {
                MainThread.runOnMainThread(()->{
                    notifyStreamMessage( message);
                });
            }
        }

        @Override public void onRecvC2cMessage(ImMessage message) {
            if (delegate != null) {
                MainThread.runOnMainThread(()->{
                    notifyC2cMessage(message);
                });
            }
        }

        /**
         * Arguments go on in the order the listener takes them, message first and then group id.
         */
        @Override  public void onRecvGroupMessage(ImMessage message, String groupId) {
            if (delegate != null) {
                MainThread.runOnMainThread(()->{
                    notifyGroupMessage(message, groupId);
                });
            }
        }

        /**
         * Stream-end events from the manager reach listeners by this path; the end callback given
         * to createStreamMessage uses the separate static notifyStreamEnd instead.
         */
        @Override public void onStreamMessageEnd(String StreamId, int StreamType, int Code, String Msg) {
            if (delegate != null) {
                MainThread.runOnMainThread(()->{
                    notifyStreamMessageEnd(StreamId, StreamType, Code, Msg);
                });
            }
        }

    }
}
