/*
 * Holds a list of tag strings and an int userId behind getters and setters.
 */
package com.valrovex.yipei.bean.common;

import java.util.List;

public class UmInfo {

    /**
     * tagList : ["你好"]
     * userId
     */

    private List<String> tagList;
    private int userId;

    /**
     * Returns the stored list itself, so changes made through it alter this object.
     */
    public List<String> getTagList() {
        return tagList;
    }

    public int getUserId() {
        return userId;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

}
