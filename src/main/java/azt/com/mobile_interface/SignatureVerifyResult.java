package azt.com.mobile_interface;

/**
 * 签名结果
 *
 */
public interface SignatureVerifyResult {
    /**
     *
     * @param status 错误代码
     * @param signedData 簽名
     */
    void getResult(String status, String signedData, String certInfo);
}
