/*
 * Carries one feedback entry in public fields read through getters; read is the only field with a
 * setter, so marking the entry as seen changes nothing else about it.
 */
package com.valrovex.yipei.bean.common;

import java.io.Serializable;
import java.util.List;

/**
 * A feedback message the user sent and its reply; read 1 once the reply has been seen.
 */
public class FeedbackBean implements Serializable {
    public int id;
    public int type;
    public String content;
    public String mobile;
    public String reply;
    public String createTime;
    /**
     * Attached images, each an ImageItem that carries a single originalPicture string.
     */
    public List<ImageItem> picture;
    public int read;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getMobile() {
        return mobile;
    }

    public String getReply() {
        return reply;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<ImageItem> getPicture() {
        return picture;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }
}
