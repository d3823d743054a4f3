// Stand-in for the Aliyun IM SDK: stream-message request (refused by the local stand-in service).
package com.aliyun.im.interaction;

import com.aliyun.im.interaction.stream.ImStreamSender;

public final class ImCreateStreamMessageReq {
    /** Who receives the stream. */
    public enum ReceiverType {
        GROUP,
        USER;

        public int getValue() {
            return ordinal();
        }
    }

    /** How the stream payload is to be read. */
    public enum DataType {
        TEXT,
        BINARY;

        public int getValue() {
            return ordinal();
        }
    }

    public String receiverId = "";
    public ReceiverType receiverType = ReceiverType.GROUP;
    public DataType dataType = DataType.TEXT;
    public ImStreamSender.OnStreamListener listener;

    public String getReceiverId() {
        return receiverId;
    }

    public ReceiverType getReceiverType() {
        return receiverType;
    }

    public DataType getDataType() {
        return dataType;
    }

    public ImStreamSender.OnStreamListener getListener() {
        return listener;
    }
}
