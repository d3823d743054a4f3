/*
 * Exposes group operations by forwarding each request to the group manager obtained from the
 * wrapped ImInterface, with an anonymous callback that passes the outcome to CallbackDispatcher
 * rather than calling the caller's callback directly. Group listeners are never registered with
 * the manager as given; each is wrapped in a GroupListenerDispatcher, and the wrapper is kept in a
 * ComputeOnceMap keyed by the caller's listener. That map is what lets removeGroupListener find
 * the exact wrapper object that was registered, so add and remove must go through the same
 * instance of this class. Each wrapper hands every event to MainThread.runOnMainThread before
 * calling the caller's listener.
 */
package com.aliyun.im;

import com.aliyun.im.common.Error;
import com.aliyun.im.interaction.ImCancelMuteAllReq;
import com.aliyun.im.interaction.ImCancelMuteUserReq;
import com.aliyun.im.interaction.ImCloseGroupReq;
import com.aliyun.im.interaction.ImCreateGroupReq;
import com.aliyun.im.interaction.ImCreateGroupRsp;
import com.aliyun.im.interaction.ImGroupInfoStatus;
import com.aliyun.im.interaction.ImGroupListener;
import com.aliyun.im.interaction.ImGroupMemberChangeInfo;
import com.aliyun.im.interaction.ImGroupMuteStatus;
import com.aliyun.im.interaction.ImInterface;
import com.aliyun.im.interaction.ImJoinGroupReq;
import com.aliyun.im.interaction.ImJoinGroupRsp;
import com.aliyun.im.interaction.ImLeaveGroupReq;
import com.aliyun.im.interaction.ImListGroupUserReq;
import com.aliyun.im.interaction.ImListGroupUserRsp;
import com.aliyun.im.interaction.ImListMuteUsersReq;
import com.aliyun.im.interaction.ImListMuteUsersRsp;
import com.aliyun.im.interaction.ImListRecentGroupUserReq;
import com.aliyun.im.interaction.ImListRecentGroupUserRsp;
import com.aliyun.im.interaction.ImModifyGroupReq;
import com.aliyun.im.interaction.ImMuteAllReq;
import com.aliyun.im.interaction.ImMuteUserReq;
import com.aliyun.im.interaction.ImQueryGroupReq;
import com.aliyun.im.interaction.ImQueryGroupRsp;
import com.aliyun.im.interaction.ImSdkCallback;
import com.aliyun.im.interaction.ImSdkValueCallback;
import com.aliyun.im.interaction.ImUser;
import com.aliyun.im.util.CallbackDispatcher;
import com.aliyun.im.util.MainThread;

import java.util.ArrayList;

/**
 * Package-private; besides the listener map, its only state is the ImInterface it was built from.
 */
class GroupInterfaceImpl implements AliVCIMGroupInterface {
    /**
     * Source of the group manager; getGroupManager() is called again on every operation rather
     * than cached here.
     */
    private ImInterface imInterface;

    GroupInterfaceImpl(ImInterface delegate) {
        this.imInterface = delegate;
        // Wrappers are created through wrapListener, so the first add of a listener builds its
        // GroupListenerDispatcher and later lookups with an equal listener return the stored
        // wrapper.
        this.listenerWrappers = new ComputeOnceMap<>(this::wrapListener);
    }


    @Override
    public void addGroupListener(ImGroupListener listener) {
        // Null is rejected here because the map is backed by a ConcurrentHashMap, whose get throws
        // NullPointerException on a null key.
        if ( listener == null) {
            return;
        }
        // Adding the same listener twice reuses the stored wrapper, so the manager receives the
        // identical object both times, and removeGroupListener has one wrapper per listener to
        // look up.
        GroupListenerDispatcher listenerWrapper = listenerWrappers.getOrCreate(listener);
        imInterface. getGroupManager().addGroupListener(listenerWrapper);
    }

    @Override
    public void cancelMuteAll(ImCancelMuteAllReq req, ImSdkCallback callback) {
        // Pattern shared by every request method below: the request is passed to the manager
        // unchanged, and the anonymous callback only relays the result, so the caller's callback
        // is invoked through CallbackDispatcher and never from this class directly.
        imInterface. getGroupManager().cancelMuteAll(req, new ImSdkCallback() {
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
    public void cancelMuteUser(ImCancelMuteUserReq req, ImSdkCallback callback) {
        imInterface. getGroupManager().cancelMuteUser(req, new ImSdkCallback() {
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
    public void closeGroup(ImCloseGroupReq req, ImSdkCallback callback) {
        imInterface. getGroupManager().closeGroup(req, new ImSdkCallback() {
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
    public void createGroup(ImCreateGroupReq req, ImSdkValueCallback<ImCreateGroupRsp> callback) {
        // Value-returning operations use ImSdkValueCallback and the postValue variants, which
        // carry the response object, here an ImCreateGroupRsp, through to the caller; plain
        // operations use postSuccess and postFailure with no payload.
        imInterface. getGroupManager().createGroup(req, new ImSdkValueCallback<ImCreateGroupRsp>() {
            @Override
            public void onSuccess(ImCreateGroupRsp rsp) {
                CallbackDispatcher.postValueSuccess(callback, rsp);
            }

            @Override
            public void onFailure(Error error) {
                CallbackDispatcher.postValueFailure(callback, error);
            }
        });
    }

    @Override
    public void joinGroup(ImJoinGroupReq req, ImSdkValueCallback<ImJoinGroupRsp> callback) {
        imInterface. getGroupManager().joinGroup(req, new ImSdkValueCallback<ImJoinGroupRsp>() {
            @Override
            public void onSuccess(ImJoinGroupRsp rsp) {
                CallbackDispatcher.postValueSuccess(callback, rsp);
            }

            @Override
            public void onFailure(Error error) {
                CallbackDispatcher.postValueFailure(callback, error);
            }
        });
    }

    @Override
    public void leaveGroup(ImLeaveGroupReq req, ImSdkCallback callback) {
        // Success carries no payload, so onSuccess only signals completion; a failure passes the
        // manager's Error object straight to the dispatcher.
        imInterface. getGroupManager().leaveGroup(req, new ImSdkCallback() {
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
    public void listGroupUser(ImListGroupUserReq req, ImSdkValueCallback<ImListGroupUserRsp> callback) {
        imInterface. getGroupManager().listGroupUser(req, new ImSdkValueCallback<ImListGroupUserRsp>() {
            @Override
            public void onSuccess(ImListGroupUserRsp rsp) {
                CallbackDispatcher.postValueSuccess(callback, rsp);
            }

            @Override
            public void onFailure(Error error) {
                CallbackDispatcher.postValueFailure(callback, error);
            }
        });
    }

    @Override
    public void listMuteUsers(ImListMuteUsersReq req, ImSdkValueCallback<ImListMuteUsersRsp> callback) {
        imInterface. getGroupManager().listMuteUsers(req, new ImSdkValueCallback<ImListMuteUsersRsp>() {
            @Override
            public void onSuccess(ImListMuteUsersRsp rsp) {
                CallbackDispatcher.postValueSuccess(callback, rsp);
            }

            @Override
            public void onFailure(Error error) {
                CallbackDispatcher.postValueFailure(callback, error);
            }
        });
    }

    @Override
    public void listRecentGroupUser(ImListRecentGroupUserReq req, ImSdkValueCallback<ImListRecentGroupUserRsp> callback) {
        imInterface. getGroupManager().listRecentGroupUser(req, new ImSdkValueCallback<ImListRecentGroupUserRsp>() {
            @Override
            public void onSuccess(ImListRecentGroupUserRsp rsp) {
                CallbackDispatcher.postValueSuccess(callback, rsp);
            }

            @Override
            public void onFailure(Error error) {
                CallbackDispatcher.postValueFailure(callback, error);
            }
        });
    }

    @Override
    public void modifyGroup(ImModifyGroupReq req, ImSdkCallback callback) {
        imInterface. getGroupManager().modifyGroup(req, new ImSdkCallback() {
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
    public void muteAll(ImMuteAllReq req, ImSdkCallback callback) {
        imInterface. getGroupManager().muteAll(req, new ImSdkCallback() {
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
    public void muteUser(ImMuteUserReq req, ImSdkCallback callback) {
        // The four mute and unmute methods differ only in request type and manager method; all use
        // the same plain-callback relay.
        imInterface. getGroupManager().muteUser(req, new ImSdkCallback() {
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
    public void queryGroup(ImQueryGroupReq req, ImSdkValueCallback<ImQueryGroupRsp> callback) {
        imInterface. getGroupManager().queryGroup(req, new ImSdkValueCallback<ImQueryGroupRsp>() {
            @Override
            public void onSuccess(ImQueryGroupRsp rsp) {
                CallbackDispatcher.postValueSuccess(callback, rsp);
            }

            @Override
            public void onFailure(Error error) {
                CallbackDispatcher.postValueFailure(callback, error);
            }
        });
    }

    @Override
    public void removeGroupListener(ImGroupListener listener) {
        // Null is ignored for the same reason as in addGroupListener: the map cannot take a null
        // key.
        if (listener == null) {
            return;
        }
        // The mapping is dropped first in a single map call; a null result means the listener was
        // never added or was already removed, and then nothing is sent to the manager.
        GroupListenerDispatcher oldListener = listenerWrappers.remove(listener);
        if (oldListener == null) {
            return;
        }
        // The manager must receive the same wrapper instance that addGroupListener registered,
        // since the caller's own listener object was never given to it.
        imInterface. getGroupManager().removeGroupListener(oldListener);
    }


    /**
     * Keyed by caller listeners, valued by their wrappers; assigned in the constructor, so every
     * method can assume it is non-null.
     */
    private ComputeOnceMap<ImGroupListener, GroupListenerDispatcher> listenerWrappers;

    /**
     * Loader for the map; called only when getOrCreate finds no wrapper for the listener.
     */
    private GroupListenerDispatcher wrapListener(ImGroupListener listener) {
        return new GroupListenerDispatcher(listener);
    }

    /**
     * Inner (non-static) class, so each wrapper also holds a reference to its enclosing
     * GroupInterfaceImpl; it implements ImGroupListener so the manager can call it like any
     * listener.
     */
    class GroupListenerDispatcher implements ImGroupListener {
        /**
         * Set only in the constructor and never reassigned in this class.
         */
        private ImGroupListener delegate;

        public  GroupListenerDispatcher(ImGroupListener listener) {
            delegate = listener;
        }

        /**
         * The notify methods run inside the lambdas posted below and check delegate again before
         * calling the caller's listener.
         */
        private void notifyMemberChange(ImGroupMemberChangeInfo changeInfo) {
            if (delegate != null) {
                delegate.onMemberChange(changeInfo);
            }
        }

        private void notifyExit(String groupId, int reason) {
            if (delegate != null) {
                delegate.onExit(groupId, reason);
            }
        }

        private void notifyMemberChange(String groupId, int memberNum, ArrayList<ImUser> listJoin, ArrayList<ImUser> listExit) {
            if (delegate != null) {
                delegate.onMemberChange(groupId, memberNum, listJoin, listExit);
            }
        }

        private void notifyInfoChange(String groupId, ImGroupInfoStatus status)    {
            if (delegate != null) {
                delegate.onInfoChange(groupId, status);
            }
        }

        private void notifyMuteChange(String groupId, ImGroupMuteStatus status)   {
            if (delegate != null) {
                delegate.onMuteChange(groupId, status);
            }
        }



        /**
         * Events from the manager are not delivered inline: each is wrapped in a lambda given to
         * MainThread.runOnMainThread, and the caller's listener is called only when that lambda
         * runs.
         */
        @Override public void onExit(String groupId, int reason) {
            if (delegate != null) {
                MainThread.runOnMainThread(()->{
                    notifyExit(groupId, reason);
                });
            }
        }

        @Override public void onInfoChange(String groupId, ImGroupInfoStatus status) {
            if (delegate != null) {
                MainThread.runOnMainThread(()->{
                    notifyInfoChange(groupId, status);
                });
            }
        }

        /**
         * Both onMemberChange overloads are forwarded, so a listener receives whichever form the
         * manager raises.
         */
        @Override  public void onMemberChange(ImGroupMemberChangeInfo changeInfo) {
            if (delegate != null) {
                MainThread.runOnMainThread(()->{
                    notifyMemberChange(changeInfo);
                });
            }
        }

        /**
         * The two ArrayList arguments are captured by reference, not copied, when the lambda is
         * created.
         */
        @Override public void onMemberChange(String groupId, int memberNum, ArrayList<ImUser> listJoin, ArrayList<ImUser> listExit) {
            if (delegate != null) {
                MainThread.runOnMainThread(()->{
                    notifyMemberChange(groupId, memberNum, listJoin, listExit);
                });
            }
        }

        @Override public void onMuteChange(String groupId, ImGroupMuteStatus status) {
            if (delegate != null) {
                MainThread.runOnMainThread(()->{
                    notifyMuteChange(groupId, status);
                });
            }
        }
    }
}
