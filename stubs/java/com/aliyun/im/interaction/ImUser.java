// Stand-in for the Aliyun IM SDK: a user of the IM service.
package com.aliyun.im.interaction;

public final class ImUser {
    public String userId = "";

    @Override
    public String toString() {
        return "ImUser{userId=" + userId + "}";
    }
}
