package com.fenmevo.functioninterface;

/**
 * Has one abstract method, so a lambda can implement this callback.
 */
public interface GetScanResult {
    /**
     * 获取扫码结果
     * @param is 是否成功
     * @param hint 扫码提示
     * @param barCode  此字段为扫码返回字段 (String)
     */
    void onResult(boolean is, String hint, String barCode);
}
