// Stand-in for the Aliyun IM SDK: progress of an attachment upload.
package com.aliyun.im.interaction;

public interface ImAttachmentProgressCallback {
    void onProgress(ImAttachmentProgress progress);
}
