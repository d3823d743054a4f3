/*
 * Serializable holder of a keyword, a url and an int target_type; the one-argument constructor
 * sets only keyword.
 */
package com.valrovex.yipei.bean.hunt_bean;

import java.io.Serializable;

public class SearchQueeBean implements Serializable {
    public String keyword;

    public String url;

    public int target_type;

    public SearchQueeBean(String keyword) {
        this.keyword = keyword;
    }

    public SearchQueeBean() {
    }
}
