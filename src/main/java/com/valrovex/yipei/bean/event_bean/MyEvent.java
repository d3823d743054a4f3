/*
 * Forwards each call to the default EventBus, so all of them share one bus.
 */
package com.valrovex.yipei.bean.event_bean;

import org.greenrobot.eventbus.EventBus;

public class MyEvent {

    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }
    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void sendEvent(MsgEvent msgEvent) {
        EventBus.getDefault().post(msgEvent);
    }

    /**
     * EventBus keeps the latest sticky MsgEvent, so a sticky subscriber method registered
     * afterwards still receives it.
     */
    public static void sendStickyEvent(MsgEvent msgEvent) {
        EventBus.getDefault().postSticky(msgEvent);
    }

    /**
     *
     * @param action 事件类型
     * @param args msg obj
     */
    public static void sendEvent(int action, Object... args) {
        EventBus.getDefault().post(new MsgEvent(action,args));
    }
    /**
     *
     * @param action 事件类型
     */
    public static void sendEvent(int action) {
        // With no extras, the event's args is an empty array, not null.
        EventBus.getDefault().post(new MsgEvent(action));
    }
}
