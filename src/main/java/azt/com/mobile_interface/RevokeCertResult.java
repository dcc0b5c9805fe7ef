/*
 * Callback interface delivering a revocation's code, message and transaction ID.
 */
package azt.com.mobile_interface;

/**
 * 注销证书
 *
 */
public interface RevokeCertResult {
    void getResult(String code, String message, String transactionID);
}
