package com.rallerel.message.sk.bridge.event;

/**
 * 打开联系人选择（发起聊天）
 */
public class OpenBookDialog {
}
