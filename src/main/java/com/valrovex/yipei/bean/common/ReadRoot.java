/*
 * Groups the rule text lines, an image, a point string and the list of ReadPckBean packets.
 */
package com.valrovex.yipei.bean.common;

import java.util.List;

public class ReadRoot {
    public List<ReadPckTxtBean> rule;
    public String image;
    public String point;
    public List<ReadPckBean> packet;
}
