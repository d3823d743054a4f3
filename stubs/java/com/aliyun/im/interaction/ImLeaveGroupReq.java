// Stand-in for the Aliyun IM SDK: leave-group request.
package com.aliyun.im.interaction;

public final class ImLeaveGroupReq {
    public String groupId = "";
}
