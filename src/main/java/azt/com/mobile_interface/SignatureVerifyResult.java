package azt.com.mobile_interface;

/**
 * 签名结果
 *
 */
public interface SignatureVerifyResult {
    /**
     *
     * @param code 错误代码
     * @param msg 错误信息
     */
    void getResult(String code, String msg, String data);
}
