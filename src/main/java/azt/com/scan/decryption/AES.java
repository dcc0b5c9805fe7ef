package azt.com.scan.decryption;

/**
 * 扫码结果(公文二维码分段)的AES解密(AES/CBC/PKCS5Padding，base64(IV+密文))。
 * 与 azt.com.tools.AES 相同的算法。
 */
public class AES extends azt.com.tools.AES {
}
