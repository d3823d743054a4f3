/*
 * Static helpers that hand group member changes to an ImGroupListener. dispatchMemberList returns
 * at once without touching its arguments, while dispatchMemberChange unpacks an
 * ImGroupMemberChangeInfo into the four values onMemberChange takes.
 */
package com.aliyun.im.interaction;

import java.util.ArrayList;

public final class GroupListenerDispatch {
    public static void dispatchMemberList(ImGroupListener listener,
                                          String groupId,
                                          int memberCount,
                                          ArrayList joinUsers,
                                          ArrayList leaveUsers) {
        return;
    }

    public static void dispatchMemberChange(ImGroupListener listener,
                                            ImGroupMemberChangeInfo info) {
        // Casts the member count to int before the call. A null listener or info throws
        // NullPointerException here.
        listener.onMemberChange(
                info.getGroupId(),
                (int) info.getMemberCount(),
                info.getJoinUsers(),
                info.getLeaveUsers()
        );
    }

}
