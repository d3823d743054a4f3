// Stand-in for the Aliyun IM SDK: a group the user is in.
package com.aliyun.im.interaction;

public final class ImGroupInfo {
    public String groupId = "";
}
