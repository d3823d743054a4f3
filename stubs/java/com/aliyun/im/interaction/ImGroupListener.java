// Stand-in for the Aliyun IM SDK: group events; the member-list form of onMemberChange is optional.
package com.aliyun.im.interaction;

import java.util.ArrayList;

public interface ImGroupListener {
    void onExit(String groupId, int reason);

    void onInfoChange(String groupId, ImGroupInfoStatus status);

    void onMemberChange(ImGroupMemberChangeInfo info);

    default void onMemberChange(String groupId, int memberCount, ArrayList<ImUser> joinUsers, ArrayList<ImUser> leaveUsers) {
    }

    void onMuteChange(String groupId, ImGroupMuteStatus status);
}
