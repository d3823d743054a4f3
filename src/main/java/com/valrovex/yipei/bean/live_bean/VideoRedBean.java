/*
 * Wraps a VideoRedInfo together with an int fail_code and a msg string.
 */
package com.valrovex.yipei.bean.live_bean;

import liveinfo.VideoRedInfo;

public class VideoRedBean {
    public VideoRedInfo info;
    public int fail_code;
    public String msg;
}
