// Stand-in for the Aliyun IM SDK: request type of an operation the local stand-in service refuses
// (no caller in the app builds one), so it carries no fields.
package com.aliyun.im.interaction;

public final class ImListGroupUserReq {
}
