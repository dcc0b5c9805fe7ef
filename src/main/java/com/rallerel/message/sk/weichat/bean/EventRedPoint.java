/*
 * Unread-badge event; all three values are fixed at construction and read back unchanged through
 * the getters.
 */
package com.rallerel.message.sk.weichat.bean;

/**
 * 未读红点：type 0 更新，2 重置
 */
public class EventRedPoint {
    private int type;
    private int operation;
    private int count;

    public EventRedPoint(int type, int operation, int count) {
        this.type = type;
        this.operation = operation;
        this.count = count;
    }

    public int getType() {
        return type;
    }

    public int getOperation() {
        return operation;
    }

    public int getCount() {
        return count;
    }
}
