package com.valrovex.yipei.bean.common;

/**
 * A suggested search: hotWords is the text shown, keywords what is searched; type "1" searches by
 * keyword type 1.
 */
public class HotWord {
    public String hotWords;
    public String keywords;
    /**
     * Text, so compare it with the string "1", not the number.
     */
    public String type;

    public String getHotWords() {
        return hotWords;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getType() {
        return type;
    }
}
