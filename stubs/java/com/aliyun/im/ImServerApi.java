// Stand-in for the server side of the Aliyun IM service: what the shop's own server (the stand-in in
// stubs/server) calls to send a message to a group, such as a live room's chat, and the callback that
// tells it of members joining and leaving a group. It reaches the local IM session of this process
// (LocalImInterface); with no session, nothing is sent.
package com.aliyun.im;

public final class ImServerApi {
    /** Told of each member change: the group, the user id and true for a join, false for a leave. */
    public interface MemberListener {
        void onMemberChange(String groupId, String userId, boolean joined);
    }

    private static volatile MemberListener memberListener;

    private ImServerApi() { }

    /** The server's callback for member changes of every group (one server: the last one set). */
    public static void setMemberListener(MemberListener listener) {
        memberListener = listener;
    }

    static void memberChanged(String groupId, String userId, boolean joined) {
        MemberListener l = memberListener;
        if (l != null) {
            l.onMemberChange(groupId, userId, joined);
        }
    }

    /** Sends data of the given message type to the group; false when no IM session runs here. */
    public static boolean sendGroupMessage(String groupId, int type, String data) {
        LocalImInterface session = AliVCIMEngine.instance().session();
        if (session == null) {
            return false;
        }
        session.messages.receive(groupId, type, data);
        return true;
    }
}
