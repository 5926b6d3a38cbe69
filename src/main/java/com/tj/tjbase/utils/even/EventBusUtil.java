/*
 * Posts EventMessage objects to the default EventBus as sticky events.
 */
package com.tj.tjbase.utils.even;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 发送消息
 */
public class EventBusUtil {

    /**
     * 发送粘性事件，之后注册的订阅者也能收到
     */
    public static void postStickyEvent(EventMessage event) {
        // Sticky events are kept one per class, so each post replaces the last sticky EventMessage
        // whatever its code.
        EventBus.getDefault().postSticky(event);
    }
}
