package azt.com.mobile_interface;

/**
 * 获取对称解密结果
 *
 */
public interface SymmetricDecryptionResult {
    /**
     * Callback for symmetric decryption, reporting status, method and decrypted content.
     */
    void getResult(String status, String method, String decryptedContent);
}
