package azt.com.mobile_interface;

/**
 * 获取对称解密结果
 *
 */
public interface SymmetricDecryptionResult {
    /**
     * Callback for symmetric decryption, reporting status, message and decrypted content.
     */
    void getResult(String status, String msg, String decryptedContent);
}
