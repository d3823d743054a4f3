/*
 * Serializable pair of public color and name strings.
 */
package com.valrovex.yipei.bean.tools_bean;

import java.io.Serializable;

public class ColorTabBean implements Serializable {
    public String color;
    public String name;
}
