/*
 * Holds a name and optional extras in public fields; each constructor sets the name, plus data or
 * color.
 */
package com.valrovex.yipei.bean.common;

import java.io.Serializable;

public class XXTabBean implements Serializable {
    /**
     * Declared as Object, so when the whole bean is serialized, the value held here must also be
     * Serializable or serialization fails.
     */
    public Object data;
    public String name;
    public boolean isCheck;
    public int ys_type;
    public int size;
    public int max;
    public int color;
    public XXTabBean(String name) {
        this.name = name;
    }

    public XXTabBean(String name, Object data) {
        this.name = name;
        this.data = data;
    }

    public XXTabBean(String name, int color) {
        this.name = name;
        this.color = color;
    }

    public XXTabBean() {

    }
}
