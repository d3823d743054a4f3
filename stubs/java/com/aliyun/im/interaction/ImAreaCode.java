// Stand-in for the Aliyun IM SDK: service region; the local stand-in has a single one.
package com.aliyun.im.interaction;

public enum ImAreaCode {
    DEFAULT;

    public static int getValue(ImAreaCode code) {
        return code == null ? DEFAULT.ordinal() : code.ordinal();
    }
}
