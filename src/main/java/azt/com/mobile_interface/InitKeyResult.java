package azt.com.mobile_interface;

import java.util.ArrayList;

/**
 * 受密码保护的软设备初始化ksf密钥容器
 *
 */
public interface InitKeyResult {
    /**
     * Status here is a boolean, unlike the string status of other callbacks.
     */
    void initKeyResult(boolean status, ArrayList<String> certList, String method, String data);
}
