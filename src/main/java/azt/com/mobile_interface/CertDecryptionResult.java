package azt.com.mobile_interface;

/**
 * 证书解密结果接口
 *
 */
public interface CertDecryptionResult {
    /**
     * Callback for certificate decryption, reporting code, message and decrypted text.
     */
    void getResult(String code, String msg, String plainText);
}
