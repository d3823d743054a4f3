/*
 * Carries one key/message pair, stored by the constructor into public fields.
 */
package com.valrovex.yipei.bean.common;

public class PopAddItemBean {
    public String Key;
    public String Msg;

    public PopAddItemBean( String key, String msg) {
        Key = key;
        Msg = msg;
    }
}
