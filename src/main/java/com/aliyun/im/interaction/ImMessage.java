/*
 * Holds one message as public fields with plain getters. Every field except sender starts with a
 * default: empty strings, zero counters, NORMAL level and repeatCount 1. Because of this, the
 * no-arg constructor gives a readable instance. The full constructor overwrites all ten fields,
 * except level when a null level is passed.
 */
package com.aliyun.im.interaction;

/**
 * 消息结构体
 */
public final class ImMessage {

    /** 会话ID */
    public String groupId = "";

    /** 消息ID */
    public String messageId = "";

    /** 用户自定义消息类型 */
    public int type = 0;

    /** 消息内容 */
    public String data = "";

    /** 会话消息序列号 */
    public long seqnum = 0;

    /** 消息发送时间戳 */
    public long timestamp = 0;

    /** 消息级别 */
    public ImMessageLevel level = ImMessageLevel.NORMAL;

    /** 消息重复次数 */
    public int repeatCount = 1;

    /** 当前会话的消息总数 */
    public long totalMsgs = 0;

    /** 消息发送者 */
    public ImUser sender ;

    public ImMessage() {
    }

    public ImMessage(
            String groupId,
            String messageId,
            int type,
            ImUser sender,
            String data,
            long seqnum,
            long timestamp,
            ImMessageLevel level,
            int repeatCount,
            long totalMsgs) {
        this.groupId = groupId;
        this.messageId = messageId;
        this.type = type;
        this.sender = sender;
        this.data = data;
        this.seqnum = seqnum;
        this.timestamp = timestamp;
        // A null level is ignored and the field keeps NORMAL; every other argument, including null
        // strings, is stored as given.
        if (level != null) {
            this.level = level;
        }
        this.repeatCount = repeatCount;
        this.totalMsgs = totalMsgs;
    }

    public String getData() {
        return data;
    }

    public String getGroupId() {
        return groupId;
    }

    public ImMessageLevel getLevel() {
        return level;
    }

    public String getMessageId() {
        return messageId;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public ImUser getSender() {
        return sender;
    }

    public long getSeqnum() {
        return seqnum;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getTotalMsgs() {
        return totalMsgs;
    }

    public int getType() {
        return type;
    }

    /**
     * Builds a one-line text of all ten fields; a null sender or string field appears as the text
     * null rather than throwing.
     */
    @Override
    public String toString() {
        return "ImMessage{" +
                "groupId=" + groupId +
                "," + "messageId=" + messageId +
                "," + "type=" + type +
                "," + "sender=" + sender +
                "," + "data=" + data +
                "," + "seqnum=" + seqnum +
                "," + "timestamp=" + timestamp +
                "," + "level=" + level +
                "," + "repeatCount=" + repeatCount +
                "," + "totalMsgs=" + totalMsgs +
        "}";
    }
}
