// Stand-in for the Aliyun IM SDK: message priority (only the level the callers use).
package com.aliyun.im.interaction;

public enum ImMessageLevel {
    NORMAL
}
