package azt.com.mobile_interface;

/**
 * 获取哈希值后的结果
 *
 */
public interface HashDataResult {
    /**
     * Callback for hashing, giving the result code, a message and the hash data.
     */
    void getResult(String code, String msg, String hashData);
}
