package azt.com.mobile_interface;

/**
 * 本地证书签名结果接口
 *
 */
public interface CertSigningResult {

    /**
     * Callback for local certificate signing, carrying a transaction identifier.
     */
    void getResult(String cert, String base64String, String transactionID);
}
