// Stand-in for the Aliyun IM SDK: takes the place of ImInterface's native CppProxy. One in-process
// IM session: login state, link state and the group and message services of this client. Every
// result and event is posted to the main looper, the way a reply from a server arrives later.
package com.aliyun.im;

import android.text.TextUtils;

import com.aliyun.im.common.Error;
import com.aliyun.im.interaction.ImAttachmentInterface;
import com.aliyun.im.interaction.ImGroupInterface;
import com.aliyun.im.interaction.ImInterface;
import com.aliyun.im.interaction.ImLinkState;
import com.aliyun.im.interaction.ImLinkStateEvent;
import com.aliyun.im.interaction.ImLoginReq;
import com.aliyun.im.interaction.ImMessageInterface;
import com.aliyun.im.interaction.ImSdkCallback;
import com.aliyun.im.interaction.ImSdkListener;
import com.aliyun.im.interaction.ImSdkValueCallback;
import com.aliyun.im.interaction.ImUser;
import com.aliyun.im.util.CallbackDispatcher;
import com.aliyun.im.util.MainThread;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class LocalImInterface extends ImInterface implements AppEventListener {
    /** Error codes of this stand-in. */
    static final int ERR_PARAM = -2;
    static final int ERR_STATE = -3;
    static final int ERR_UNSUPPORTED = -4;

    final LocalGroupManager groups = new LocalGroupManager(this);
    final LocalMessageManager messages = new LocalMessageManager(this);
    private final List<ImSdkListener> sdkListeners = new CopyOnWriteArrayList<>();
    private ImUser user;
    /** False while NetworkChangeReceiver reports no network. */
    private volatile boolean online = true;
    /** Read and written on the main thread only. */
    private ImLinkState link = ImLinkState.DISCONNECTED;

    static void fail(ImSdkCallback callback, Error error) {
        MainThread.postToMain(() -> CallbackDispatcher.postFailure(callback, error));
    }

    static <T> void failValue(ImSdkValueCallback<T> callback, Error error) {
        MainThread.postToMain(() -> CallbackDispatcher.postValueFailure(callback, error));
    }

    static Error unsupported() {
        return new Error(ERR_UNSUPPORTED, "not offered by the local IM service");
    }

    synchronized ImUser currentUser() {
        return user;
    }

    /** Null when a group or message operation may run now, else the reason it may not. */
    Error checkReady() {
        if (!isLogin()) {
            return new Error(ERR_STATE, "not logged in");
        }
        return online ? null : new Error(ERR_STATE, "no network");
    }

    @Override
    public void addSdkListener(ImSdkListener listener) {
        if (listener != null && !sdkListeners.contains(listener)) {
            sdkListeners.add(listener);
        }
    }

    @Override
    public void removeSdkListener(ImSdkListener listener) {
        sdkListeners.remove(listener);
    }

    @Override
    public void login(ImLoginReq req, ImSdkCallback callback) {
        String userId = req == null || req.user == null ? null : req.user.userId;
        Error error = null;
        synchronized (this) {
            // Login here checks only that a user id and a credentials object are present, never
            // their content, unlike the real SDK, whose login the IM service authenticates.
            if (TextUtils.isEmpty(userId) || req.userAuth == null) {
                error = new Error(ERR_PARAM, "login needs a user id and credentials");
            } else if (user != null) {
                error = new Error(ERR_STATE, "already logged in");
            } else if (!online) {
                error = new Error(ERR_STATE, "no network");
            } else {
                user = new ImUser();
                user.userId = userId;
            }
        }
        if (error != null) {
            fail(callback, error);
            return;
        }
        MainThread.postToMain(() -> {
            for (ImSdkListener listener : sdkListeners) {
                listener.onConnectSuccess();
            }
            setLinkState(ImLinkState.CONNECTED);
            CallbackDispatcher.postSuccess(callback);
        });
    }

    @Override
    public synchronized boolean isLogin() {
        return user != null;
    }

    @Override
    public synchronized boolean isLogout() {
        return user == null;
    }

    /** Ends the session; the groups are left without member-change events. */
    @Override
    public void logout(ImSdkCallback callback) {
        synchronized (this) {
            if (user == null) {
                fail(callback, new Error(ERR_STATE, "not logged in"));
                return;
            }
            user = null;
        }
        groups.leaveAll();
        MainThread.postToMain(() -> {
            setLinkState(ImLinkState.DISCONNECTED);
            CallbackDispatcher.postSuccess(callback);
        });
    }

    /**
     * 2 (network lost) drops the link; 3 after a loss restores it and reports the groups still
     * joined through onReconnectSuccess. Repeats of the current state are ignored.
     */
    @Override
    public void notifyAppEvent(int event) {
        boolean lost = event == 2 && online;
        boolean restored = event == 3 && !online;
        if (!lost && !restored) {
            return;
        }
        online = restored;
        MainThread.postToMain(() -> {
            if (!isLogin()) {
                return;
            }
            if (lost) {
                setLinkState(ImLinkState.DISCONNECTED);
            } else if (link == ImLinkState.DISCONNECTED) {
                setLinkState(ImLinkState.CONNECTED);
                for (ImSdkListener listener : sdkListeners) {
                    listener.onReconnectSuccess(groups.joinedGroups());
                }
            }
        });
    }

    private void setLinkState(ImLinkState state) {
        if (state == link) {
            return;
        }
        ImLinkStateEvent event = new ImLinkStateEvent(link, state);
        link = state;
        for (ImSdkListener listener : sdkListeners) {
            listener.onLinkStateEvent(event);
        }
    }

    @Override
    public ImMessageInterface getMessageManager() {
        return messages;
    }

    @Override
    public ImGroupInterface getGroupManager() {
        return groups;
    }

    @Override
    public ImAttachmentInterface getAttachManager() {
        // This stub throws instead of returning an attachment manager, as the real SDK's
        // getAttachManager does.
        throw new UnsupportedOperationException("the local IM service has no attachment storage");
    }

    @Override
    public synchronized String getCurrentUserId() {
        return user == null ? null : user.userId;
    }

    @Override
    public void destroy() {
        synchronized (this) {
            user = null;
        }
        groups.destroy();
        messages.destroy();
        sdkListeners.clear();
    }
}
