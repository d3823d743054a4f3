/*
 * Wraps a single public list of GloryItem entries in the field ydj.
 */
package com.valrovex.yipei.bean.common;

import java.util.List;

public class GloryBean {

    public List<GloryItem> ydj;
}
