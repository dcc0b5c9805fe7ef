package azt.com.mobile_interface;

/**
 * 本地证书签名结果接口
 *
 */
public interface CertSigningResult {

    /**
     * Callback for local certificate signing, giving the result code, a message and the data.
     */
    void getResult(String code, String msg, String data);
}
