package com.rallerel.message.sk.weichat.bean;

/**
 * 加好友的结果（调用方不读字段）
 */
public class AddAttentionResult {
}
