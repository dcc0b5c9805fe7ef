package azt.com.mobile_interface;

/**
 * 扫码签名
 *
 */

public interface SweepCodeSigningResult {
    /**
     * Callback for scan-code signing; the error code arrives as the last argument.
     */
    void getResult(String base64string, String issuerSN, String errorCode);
}
