package azt.com.mobile_interface;

/**
 * 获取认证结果
 *
 */
public interface UserCertAuthResult {
    /**
     * Callback for certificate authentication; willExpired is passed as a string.
     */
    void getResult(String status, String certInfo, String willExpired);
}
