package com.fenmevo.functioninterface;

/**
 * Has one abstract method, so a lambda can implement this callback.
 */
public interface VerifyPDFInterface {
    /**
     * 获取验签返回值
     * @param result 是否验签通过
     * @param hint 验签是否失败日志
     */
    void getResult(boolean result, String hint);
}
