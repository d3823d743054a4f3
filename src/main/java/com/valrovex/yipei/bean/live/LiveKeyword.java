/*
 * Holds a version string and a words string behind plain getters and setters with no checks; both
 * stay null until set.
 */
package com.valrovex.yipei.bean.live;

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
