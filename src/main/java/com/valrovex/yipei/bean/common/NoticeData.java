/*
 * Carries one notice in public fields with getters. read has the only setter, so it can be set to
 * 1 once the notice is opened without rebuilding the object.
 */
package com.valrovex.yipei.bean.common;

import java.io.Serializable;

/**
 * A system notice; content is HTML, endTime "yyyy-MM-dd HH:mm:ss"; read 1 once opened.
 */
public class NoticeData implements Serializable {
    public int id;
    public int readType;
    public String title;
    public String content;
    public String picture;
    public String creatTime;
    /**
     * Because it follows the pattern in the class comment, a SimpleDateFormat built with that
     * pattern can parse it.
     */
    public String endTime;
    public int read;

    public int getId() {
        return id;
    }

    public int getReadType() {
        return readType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPicture() {
        return picture;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }
}
