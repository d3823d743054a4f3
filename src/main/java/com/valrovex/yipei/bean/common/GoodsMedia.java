package com.valrovex.yipei.bean.common;

/**
 * A page of the goods gallery: type 1 video (span is its cover image), 2 picture.
 */
public class GoodsMedia {
    public int type;
    public String name;
    public String url;
    /**
     * Holds a cover image only for type 1 video pages; picture pages carry their image in url.
     */
    public String span;

    public GoodsMedia(int type, String name, String url, String span) {
        this.type = type;
        this.name = name;
        this.url = url;
        this.span = span;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getSpan() {
        return span;
    }
}
