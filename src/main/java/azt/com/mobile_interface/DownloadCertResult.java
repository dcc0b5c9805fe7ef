package azt.com.mobile_interface;

/**
 * 下载证书的结果
 *
 */
public interface DownloadCertResult {
    /**
     * Callback for certificate download, giving a code, issuer and subject.
     */
    void getResult(String code, String certIssuer, String certSubject);
}
