/*
 * Event wrapping the room just joined; getMucRoom returns the same MucRoom object passed to the
 * constructor.
 */
package com.rallerel.message.sk.weichat.bean;

import com.rallerel.message.sk.weichat.bean.message.MucRoom;

/**
 * 加入群组成功，需要在本地保存并加入该群
 */
public class EventCreateGroupFriend {
    private MucRoom mucRoom;

    public EventCreateGroupFriend(MucRoom mucRoom) {
        this.mucRoom = mucRoom;
    }

    public MucRoom getMucRoom() {
        return mucRoom;
    }
}
