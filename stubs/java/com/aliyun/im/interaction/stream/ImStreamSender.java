// Stand-in for the Aliyun IM SDK: sending side of a stream message.
package com.aliyun.im.interaction.stream;

import com.aliyun.im.interaction.ImAttachment;

import java.util.ArrayList;

public interface ImStreamSender {
    /** Told when a stream ends, with the reason. */
    interface OnStreamListener {
        void onStreamEnd(String streamId, int streamType, int code, String msg);
    }

    String getStreamId();

    int sendByteData(byte[] data, int length, boolean isEnd);

    int sendByteDataWithAttachments(byte[] data, int length, ArrayList<ImAttachment> attachments, boolean isEnd);

    void cancel();

    void cancel(byte code, String msg);
}
