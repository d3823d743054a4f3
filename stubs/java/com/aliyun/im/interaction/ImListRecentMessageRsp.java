// Stand-in for the Aliyun IM SDK: result/event type that no caller in the app reads, so it carries
// no fields.
package com.aliyun.im.interaction;

public final class ImListRecentMessageRsp {
}
