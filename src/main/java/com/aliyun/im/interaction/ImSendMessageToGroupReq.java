/*
 * Carries the parameters of one group message send as public fields with getters. Storage and
 * cache behaviour come from an optional ImSendMessageOption, which wins when present, or otherwise
 * from the noStorage field. The first full constructor sets the option and leaves skipAudit and
 * noStorage false. The second sets those two flags and clears the option.
 */
package com.aliyun.im.interaction;

/**
 * 群消息发送请求参数
 */
public final class ImSendMessageToGroupReq {

    /** 群ID */
    public String groupId = "";

    /** 消息类型 */
    public int type = 0;

    /** 消息内容 */
    public String data = "";

    /**
     * 是否跳过禁言检查
     */
    public boolean skipMuteCheck = false;
    /**
     * 跳过内容安全检查
     */
    public boolean skipAudit = false;

    /**
     * 不存储此消息
     */
    public boolean noStorage = false;

    /** 消息级别 */
    public ImMessageLevel level = ImMessageLevel.NORMAL;

    /** 消息重复次数 */
    public int repeatCount = 1;

    /**
     * Null unless set by the first full constructor or assigned directly; when non-null it
     * overrides noStorage in isStorageEnable and isCacheEnable.
     */
    public ImSendMessageOption messageOption = null;

    public ImSendMessageToGroupReq() {
    }

    public ImSendMessageToGroupReq(
            String groupId,
            int type,
            String data,
            boolean skipMuteCheck,
            ImMessageLevel level,
            int repeatCount,
            ImSendMessageOption option) {
        this.groupId = groupId;
        this.type = type;
        this.data = data;
        this.skipMuteCheck = skipMuteCheck;
        // A null level keeps the NORMAL default.
        if (level != null) {
            this.level = level;
        }
        this.repeatCount = repeatCount;
        this.messageOption = option;
    }


    public ImSendMessageToGroupReq(
            String groupId,
            int type,
            String data,
            boolean skipMuteCheck,
            boolean skipAudit,
            boolean noStorage,
            ImMessageLevel level,
            int repeatCount) {
        this.groupId = groupId;
        this.type = type;
        this.data = data;
        this.skipMuteCheck = skipMuteCheck;
        this.skipAudit = skipAudit;
        this.noStorage = noStorage;
        if (level != null) {
            this.level = level;
        }
        this.repeatCount = repeatCount;
        this.messageOption = null;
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

    public boolean getNoStorage() {
        return noStorage;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public boolean getSkipAudit() {
        return skipAudit;
    }

    public boolean getSkipMuteCheck() {
        return skipMuteCheck;
    }

    public int getType() {
        return type;
    }

    /**
     * Example: with the option null and noStorage true, this gives false; with an option that has
     * storage on, it gives true whatever noStorage says.
     */
    public boolean isStorageEnable() {
        if (messageOption != null)
            return messageOption.isStorageEnable();
        else
            return !noStorage;
    }

    /**
     * Without an option, cache follows the same !noStorage rule as storage, so both are on or both
     * are off; only an option can set them apart.
     */
    public boolean isCacheEnable() {
        if (messageOption != null)
            return messageOption.isCacheEnable();
        else
            return !noStorage;
    }

    /**
     * messageOption is not part of this text, so two requests that differ only in their options
     * print the same.
     */
    @Override
    public String toString() {
        return "ImSendMessageToGroupReq{" +
                "groupId=" + groupId +
                "," + "type=" + type +
                "," + "data=" + data +
                "," + "skipMuteCheck=" + skipMuteCheck +
                "," + "skipAudit=" + skipAudit +
                "," + "noStorage=" + noStorage +
                "," + "level=" + level +
                "," + "repeatCount=" + repeatCount +
        "}";
    }
}
