// Stand-in for the Aliyun IM SDK: error reported to a failure callback.
package com.aliyun.im.common;

public final class Error {
    public final int code;
    public final String msg;

    public Error(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "Error{code=" + code + ",msg=" + msg + "}";
    }
}
