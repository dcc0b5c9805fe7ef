/*
 * Callback interface delivering a local digest-signing code, message and data string.
 */
package azt.com.mobile_interface;

/**
 * 本地证书摘要签名结果接口
 *
 */

public interface CertHashSigningResult {
    void getResult(String code, String msg, String data);
}
