// Stand-in for the server side of the Aliyun IM service: what the shop's own server (the stand-in in
// stubs/server) calls to send a message to a group, such as a live room's chat. It reaches the local
// IM session of this process (LocalImInterface); with no session, nothing is sent.
package com.aliyun.im;

public final class ImServerApi {
    private ImServerApi() { }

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
