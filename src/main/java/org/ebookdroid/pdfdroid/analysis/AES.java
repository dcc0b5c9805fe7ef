package org.ebookdroid.pdfdroid.analysis;

/**
 * 手机端服务登录参数的AES加解密(AES/CBC/PKCS5Padding，base64(IV+密文))。
 * 与 azt.com.tools.AES 相同的算法。
 */
public class AES extends azt.com.tools.AES {
}
