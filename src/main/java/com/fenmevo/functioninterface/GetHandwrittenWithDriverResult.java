package com.fenmevo.functioninterface;

/**
 * Has two abstract methods, so a lambda cannot implement it; implement both.
 */
public interface GetHandwrittenWithDriverResult {
    /**
     * 获取手写签名返回值
     * @param result 返回的签名值Base64
     */
    void onSuccess(String result);

    /**
     * 获取手写签名失败
     * @param error 失败原因
     */
    void onErro(String error);
}
