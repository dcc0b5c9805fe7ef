package com.rallerel.message.sk.bridge.event;

/**
 * 群组创建并邀请成员完成
 */
public class CreateGroupSuccess {
}
