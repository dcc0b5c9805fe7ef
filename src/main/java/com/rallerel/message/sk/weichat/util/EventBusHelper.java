package com.rallerel.message.sk.weichat.util;

import de.greenrobot.event.EventBus;

public class EventBusHelper {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }
}
