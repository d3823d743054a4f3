// Stand-in for the Aliyun IM SDK: upload request for an attachment.
package com.aliyun.im.interaction;

public final class ImAttachmentReq {
    public String attachmentId = "";
    public int type;
    public String name = "";
    public String filePath = "";
    public long fileSize;
    public String extra = "";

    /** An upload needs an id and a file to read. */
    public boolean isValid() {
        return attachmentId != null && !attachmentId.isEmpty() && filePath != null && !filePath.isEmpty();
    }

    public String getAttachmentId() {
        return attachmentId;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getExtra() {
        return extra;
    }
}
