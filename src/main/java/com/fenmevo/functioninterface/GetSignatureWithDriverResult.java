package com.fenmevo.functioninterface;

/**
 * Has two abstract methods, so a lambda cannot implement it; implement both.
 */
public interface GetSignatureWithDriverResult {
    /**
     * 获取证书签名返回值
     * @param result PDFInputStream流生成 (可以保存成pdf文件、写入浏览器流作为下载流)
     */
    void onSuccess(String result);

    /**
     * 获取证书签名失败
     * @param error 失败原因
     */
    void onErro(String error);
}
