package com.fenmevo.functioninterface;

/**
 * Has one abstract method, so a lambda can implement this callback.
 */
public interface BrushFaceAuthResult {
    /**
     * 刷脸认证接口返回结果
     * @param isSuccess 刷脸认证是否成功
     * @param message 刷脸认证提示
     * @param authCode 刷脸认证成功时返回的uuid
     */
    void getResult(boolean isSuccess,String message,String authCode);
}
