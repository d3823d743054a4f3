/*
 * Holds a version and a words string with plain accessors and no validation; both are null until
 * set.
 */
package com.valrovex.yipei.bean.live_bean;

public class LiveKeyword {


    private String version;
    private String words;

    public String getVersion() {
        return version;
    }

    public String getWords() {
        return words;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWords(String words) {
        this.words = words;
    }
}
