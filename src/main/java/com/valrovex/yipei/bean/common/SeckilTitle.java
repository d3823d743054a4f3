package com.valrovex.yipei.bean.common;

/**
 * Header row of a flash-sale session in the list: type 1 is the running session, desc its text.
 */
public class SeckilTitle {
    public int type;
    /**
     * style is kept apart from type; only type 1 marks the running session.
     */
    public int style;
    public String desc;

    public SeckilTitle(int type, int style, String desc) {
        this.type = type;
        this.style = style;
        this.desc = desc;
    }
}
