package com.valrovex.yipei.bean.event_bean;

/** An EventBus event carrying one of the EventCode values, e.g. CODE_MSG when unread counts change. */
public class MessageEvent {
    /**
     * Final, so an event keeps one code; post a new event to send another code.
     */
    private final int code;

    public MessageEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
