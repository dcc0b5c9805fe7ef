package azt.com.mobile_interface;

/**
 * 证书加密结果接口
 *
 */
public interface CertEncryptionResult {
    /**
     * Callback for certificate encryption, reporting status, message and encrypted content.
     */
    void getResult(String status, String msg, String encryptedContent);
}
