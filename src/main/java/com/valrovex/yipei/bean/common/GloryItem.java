/*
 * Four public String fields, so even SUM_AMOUNT stays text rather than a number.
 */
package com.valrovex.yipei.bean.common;

public class GloryItem {

    public String ID;
    public String USER_ID;
    public String NAME;
    public String SUM_AMOUNT;
}
