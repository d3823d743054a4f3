// Stand-in for the Aliyun IM SDK: attachment operations (no attachment service is stood in).
package com.aliyun.im;

import com.aliyun.im.interaction.ImAttachment;
import com.aliyun.im.interaction.ImAttachmentProgressCallback;
import com.aliyun.im.interaction.ImAttachmentReq;
import com.aliyun.im.interaction.ImRequestId;
import com.aliyun.im.interaction.ImSdkCallback;
import com.aliyun.im.interaction.ImSdkValueCallback;

public interface IAliVCIMAttachmentManager {
    void uploadAttachment(ImRequestId id, ImAttachmentReq req, ImSdkValueCallback<ImAttachment> resultCallback,
                          ImAttachmentProgressCallback progressCallback);

    void cancelAttachmentUpload(ImRequestId id, ImSdkCallback callback);

    void deleteAttachment(ImAttachment attachment, ImSdkCallback callback);
}
