package azt.com.mobile_interface;

/**
 * 证书解密结果接口
 *
 */
public interface CertDecryptionResult {
    /**
     * Callback for certificate decryption, reporting status, method and resulting string.
     */
    void getResult(String status, String method, String cipherString);
}
