// Stand-in for the Aliyun IM SDK: login request.
package com.aliyun.im.interaction;

public final class ImLoginReq {
    public ImUser user = new ImUser();
    public ImAuth userAuth;
}
