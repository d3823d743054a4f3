// Stand-in for the Aliyun IM SDK: a received stream message; no caller reads one, so it carries no
// fields.
package com.aliyun.im.interaction.stream;

public final class ImStreamMessage {
}
