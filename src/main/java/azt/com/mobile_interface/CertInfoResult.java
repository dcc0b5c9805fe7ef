package azt.com.mobile_interface;

/**
 * 获取证书信息
 *
 */
public interface CertInfoResult {
    /**
     * Callback for certificate info; willExpired is passed as a string.
     */
    void getResult(String status, String certInfo, String willExpired);
}
