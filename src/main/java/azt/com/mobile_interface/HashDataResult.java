package azt.com.mobile_interface;

/**
 * 获取哈希值后的结果
 *
 */
public interface HashDataResult {
    /**
     * Callback for hashing; the error code arrives as the last argument.
     */
    void getResult(String base64HashData, String transactionID, String errcode);
}
