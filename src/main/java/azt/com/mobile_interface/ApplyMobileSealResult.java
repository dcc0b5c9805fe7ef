/*
 * Single callback that delivers the outcome, a message and the generated key parts together.
 */
package azt.com.mobile_interface;

/**
 * 设备印模密钥生成结果：{设备私钥, 私钥分量, P10}
 */
public interface ApplyMobileSealResult {
    void getResult(boolean success, String resultMsg, String[] keyParts);
}
