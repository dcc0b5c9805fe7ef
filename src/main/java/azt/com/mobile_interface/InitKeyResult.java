package azt.com.mobile_interface;

import java.util.ArrayList;

/**
 * 受密码保护的软设备初始化ksf密钥容器
 *
 */
public interface InitKeyResult {
    /**
     * Success here is a boolean, unlike the string code of other callbacks; the code comes last.
     */
    void initKeyResult(boolean success, ArrayList<String> keyList, String msg, String code);
}
