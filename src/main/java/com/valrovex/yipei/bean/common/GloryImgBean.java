/*
 * Holds one public String, app_img, and nothing else.
 */
package com.valrovex.yipei.bean.common;

public class GloryImgBean {
    public String app_img;
}
