package azt.com.mobile_interface;

/**
 * 扫码签名
 *
 */

public interface SweepCodeSigningResult {
    /**
     * Callback for scan-code signing, giving the result code, a message and the data.
     */
    void getResult(String code, String msg, String data);
}
