package azt.com.mobile_interface;

/**
 * 获取认证结果
 *
 */
public interface UserCertAuthResult {
    /**
     * Callback for certificate authentication, giving the result code, a message and the data.
     */
    void getResult(String code, String msg, String data);
}
