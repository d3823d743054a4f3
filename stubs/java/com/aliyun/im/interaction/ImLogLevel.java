// Stand-in for the Aliyun IM SDK: log level of the engine (only the level the app sets).
package com.aliyun.im.interaction;

public enum ImLogLevel {
    ERROR
}
