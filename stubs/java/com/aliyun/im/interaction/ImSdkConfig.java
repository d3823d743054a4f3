// Stand-in for the Aliyun IM SDK: engine configuration given to init.
package com.aliyun.im.interaction;

public final class ImSdkConfig {
    public String appId = "";
    public String appSign = "";
    public ImLogLevel logLevel = ImLogLevel.ERROR;
    public ImAreaCode areaCode = ImAreaCode.DEFAULT;
}
