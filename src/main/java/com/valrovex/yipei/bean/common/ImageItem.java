package com.valrovex.yipei.bean.common;

import java.io.Serializable;

/**
 * An uploaded picture of a demand or feedback.
 */
public class ImageItem implements Serializable {
    /**
     * The full-size picture address; no thumbnail is kept here.
     */
    public String originalPicture;

    public String getOriginalPicture() {
        return originalPicture;
    }
}
