// Stand-in for the Aliyun IM SDK: id of an attachment upload.
package com.aliyun.im.interaction;

public final class ImRequestId {
    private final String id;

    public ImRequestId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
