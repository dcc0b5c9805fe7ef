package azt.com.mobile_interface;

/**
 * 获取对称加密结果
 *
 */
public interface SymmetricEncryptionResult {
    /**
     * Callback for symmetric encryption, reporting status, message and encrypted content.
     */
    void getResult(String status, String msg, String encryptedContent);
}
