// Stand-in for the Aliyun IM SDK: join-group request.
package com.aliyun.im.interaction;

public final class ImJoinGroupReq {
    public String groupId = "";
}
