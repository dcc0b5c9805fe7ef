package azt.com.mobile_interface;

/**
 * 获取证书信息
 *
 */
public interface CertInfoResult {
    /**
     * Callback for certificate info, giving the result code, a message and the certificate info.
     */
    void getResult(String code, String msg, String certInfo);
}
