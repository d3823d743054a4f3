/*
 * Groups a stream name with five playback address strings as public fields, each null until set.
 */
package com.valrovex.yipei.bean.live_bean;

import java.io.Serializable;

public class LiveUrl implements Serializable {

    public String stream_name;
    public String play_hls;
    public String play_udp;
    public String play_flv;
    public String play_rtmp;
    public String play_artc;

}
