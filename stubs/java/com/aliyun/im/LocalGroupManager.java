// Stand-in for the Aliyun IM SDK: takes the place of ImGroupInterface's native CppProxy. Keeps the
// groups this client has joined; join and leave report the member change to the group listeners
// through the tree's GroupListenerDispatch, and to the server's callback (ImServerApi). Group
// administration is not offered and fails.
package com.aliyun.im;

import android.text.TextUtils;

import com.aliyun.im.common.Error;
import com.aliyun.im.interaction.GroupListenerDispatch;
import com.aliyun.im.interaction.ImCancelMuteAllReq;
import com.aliyun.im.interaction.ImCancelMuteUserReq;
import com.aliyun.im.interaction.ImCloseGroupReq;
import com.aliyun.im.interaction.ImCreateGroupReq;
import com.aliyun.im.interaction.ImCreateGroupRsp;
import com.aliyun.im.interaction.ImGroupInfo;
import com.aliyun.im.interaction.ImGroupInterface;
import com.aliyun.im.interaction.ImGroupListener;
import com.aliyun.im.interaction.ImGroupMemberChangeInfo;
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
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Group administration (create, query, list, modify, mute, close) always fails here with
 * ERR_UNSUPPORTED in this stub, unlike the real SDK, which sends these requests to the IM service.
 */
final class LocalGroupManager extends ImGroupInterface {
    private final LocalImInterface session;
    private final Set<String> joined = ConcurrentHashMap.newKeySet();
    private final List<ImGroupListener> listeners = new CopyOnWriteArrayList<>();

    LocalGroupManager(LocalImInterface session) {
        this.session = session;
    }

    boolean isMember(String groupId) {
        return groupId != null && joined.contains(groupId);
    }

    ArrayList<ImGroupInfo> joinedGroups() {
        ArrayList<ImGroupInfo> list = new ArrayList<>();
        for (String groupId : joined) {
            ImGroupInfo info = new ImGroupInfo();
            info.groupId = groupId;
            list.add(info);
        }
        return list;
    }

    void leaveAll() {
        joined.clear();
    }

    /** Joining a group already joined succeeds again without a member change. */
    @Override
    public void joinGroup(ImJoinGroupReq req, ImSdkValueCallback<ImJoinGroupRsp> callback) {
        String groupId = req == null ? null : req.groupId;
        ImUser me = session.currentUser();
        Error error = session.checkReady();
        if (error == null && TextUtils.isEmpty(groupId)) {
            error = new Error(LocalImInterface.ERR_PARAM, "group id is empty");
        }
        if (error != null) {
            LocalImInterface.failValue(callback, error);
            return;
        }
        // Membership is kept only in this process's set in this stub, while the real SDK joins the
        // group on the IM service.
        boolean added = joined.add(groupId);
        if (added) {
            ImServerApi.memberChanged(groupId, me.userId, true);
        }
        MainThread.postToMain(() -> {
            CallbackDispatcher.postValueSuccess(callback, new ImJoinGroupRsp());
            if (added) {
                notifyMemberChange(groupId, me, true);
            }
        });
    }

    @Override
    public void leaveGroup(ImLeaveGroupReq req, ImSdkCallback callback) {
        String groupId = req == null ? null : req.groupId;
        ImUser me = session.currentUser();
        Error error = session.checkReady();
        if (error == null && (groupId == null || !joined.remove(groupId))) {
            error = new Error(LocalImInterface.ERR_STATE, "not in group " + groupId);
        }
        if (error != null) {
            LocalImInterface.fail(callback, error);
            return;
        }
        ImServerApi.memberChanged(groupId, me.userId, false);
        MainThread.postToMain(() -> {
            CallbackDispatcher.postSuccess(callback);
            notifyMemberChange(groupId, me, false);
        });
    }

    /** This client is the only member the local service knows of. */
    private void notifyMemberChange(String groupId, ImUser user, boolean join) {
        // The member-change event only ever names this client in this stub, whereas the real
        // service also reports other users joining and leaving the group.
        ArrayList<ImUser> changed = new ArrayList<>();
        changed.add(user);
        ImGroupMemberChangeInfo info = new ImGroupMemberChangeInfo(groupId, join ? 1 : 0,
                join ? changed : new ArrayList<>(), join ? new ArrayList<>() : changed);
        for (ImGroupListener listener : listeners) {
            GroupListenerDispatch.dispatchMemberChange(listener, info);
        }
    }

    @Override
    public void addGroupListener(ImGroupListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeGroupListener(ImGroupListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void destroy() {
        joined.clear();
        listeners.clear();
    }

    @Override
    public void createGroup(ImCreateGroupReq req, ImSdkValueCallback<ImCreateGroupRsp> callback) {
        LocalImInterface.failValue(callback, LocalImInterface.unsupported());
    }

    @Override
    public void queryGroup(ImQueryGroupReq req, ImSdkValueCallback<ImQueryGroupRsp> callback) {
        LocalImInterface.failValue(callback, LocalImInterface.unsupported());
    }

    @Override
    public void listGroupUser(ImListGroupUserReq req, ImSdkValueCallback<ImListGroupUserRsp> callback) {
        LocalImInterface.failValue(callback, LocalImInterface.unsupported());
    }

    @Override
    public void listRecentGroupUser(ImListRecentGroupUserReq req, ImSdkValueCallback<ImListRecentGroupUserRsp> callback) {
        LocalImInterface.failValue(callback, LocalImInterface.unsupported());
    }

    @Override
    public void listMuteUsers(ImListMuteUsersReq req, ImSdkValueCallback<ImListMuteUsersRsp> callback) {
        LocalImInterface.failValue(callback, LocalImInterface.unsupported());
    }

    @Override
    public void closeGroup(ImCloseGroupReq req, ImSdkCallback callback) {
        LocalImInterface.fail(callback, LocalImInterface.unsupported());
    }

    @Override
    public void modifyGroup(ImModifyGroupReq req, ImSdkCallback callback) {
        LocalImInterface.fail(callback, LocalImInterface.unsupported());
    }

    @Override
    public void muteAll(ImMuteAllReq req, ImSdkCallback callback) {
        LocalImInterface.fail(callback, LocalImInterface.unsupported());
    }

    @Override
    public void cancelMuteAll(ImCancelMuteAllReq req, ImSdkCallback callback) {
        LocalImInterface.fail(callback, LocalImInterface.unsupported());
    }

    @Override
    public void muteUser(ImMuteUserReq req, ImSdkCallback callback) {
        LocalImInterface.fail(callback, LocalImInterface.unsupported());
    }

    @Override
    public void cancelMuteUser(ImCancelMuteUserReq req, ImSdkCallback callback) {
        LocalImInterface.fail(callback, LocalImInterface.unsupported());
    }
}
