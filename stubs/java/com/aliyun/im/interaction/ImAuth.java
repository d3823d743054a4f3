// Stand-in for the Aliyun IM SDK: login credentials issued by the app server.
package com.aliyun.im.interaction;

public final class ImAuth {
    public final String nonce;
    public final long timestamp;
    public final String role;
    public final String appToken;

    public ImAuth(String nonce, long timestamp, String role, String appToken) {
        this.nonce = nonce;
        this.timestamp = timestamp;
        this.role = role;
        this.appToken = appToken;
    }
}
