/*
 * Wraps an int action with its varargs array; passing no extras gives an empty array.
 */
package com.valrovex.yipei.bean.event_bean;

public class MsgEvent {

    public int action;
    public Object[] args;

    public MsgEvent(int action, Object... args) {
        this.action = action;
        this.args = args;
    }
}
