package com.rallerel.oa.other.demo;

import com.igexin.sdk.PushService;

/**
 * 个推推送服务（HomeActivity 初始化推送时传入）
 */
public class DemoPushService extends PushService {
}
