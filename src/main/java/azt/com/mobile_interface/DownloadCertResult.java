package azt.com.mobile_interface;

/**
 * 下载证书的结果
 *
 */
public interface DownloadCertResult {
    /**
     * Callback for certificate download, giving a code, a message and the certificate data.
     */
    void getResult(String code, String msg, String data);
}
