/*
 * Serializable title with an int value and the isClick boolean, all in public fields.
 */
package com.valrovex.yipei.bean.common;

import java.io.Serializable;

public class DisTopBean implements Serializable {
    public String title;
    public int value;
    public boolean isClick;
}
