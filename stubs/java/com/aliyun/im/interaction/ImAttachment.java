// Stand-in for the Aliyun IM SDK: a file attached to a message (no attachment service is stood in).
package com.aliyun.im.interaction;

public final class ImAttachment {
    public final String attachmentId;
    public final int type;
    public final String name;
    public final String filePath;
    public final long fileSize;
    public final String extra;

    public ImAttachment(String attachmentId, int type, String name, String filePath, long fileSize, String extra) {
        this.attachmentId = attachmentId;
        this.type = type;
        this.name = name;
        this.filePath = filePath;
        this.fileSize = fileSize;
        this.extra = extra;
    }
}
