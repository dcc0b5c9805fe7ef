/*
 * Thin subclass of the mobile-shield SDK's HttpHelper that exposes its POST request as
 * requestString and returns the raw server reply.
 */
package com.fenmevo.tool.httpHelper;

/**
 * 签章服务与手机端服务的请求，沿用手机盾SDK的POST请求
 */
public class HttpHelper extends azt.com.tools.HttpHelper {

    /**
     * 以字符串为请求体的POST请求，返回服务端的原始应答
     */
    public static String requestString(String urlstr, String content) {
        return request(urlstr, content);
    }
}
