/*
 * Callback interface delivering a certificate application's code, message and data.
 */
package azt.com.mobile_interface;

/**
 * 申请证书
 *
 */
public interface ApplyCertResult {
    void getResult(String code, String msg, String data);
}
