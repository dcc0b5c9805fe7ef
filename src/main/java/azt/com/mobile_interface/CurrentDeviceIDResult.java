package azt.com.mobile_interface;

/**
 * 获取当前设备使用证书时的结果接口
 *
 */
public interface CurrentDeviceIDResult {
    /**
     * Callback giving the result code, a message and the current device ID.
     */
    void getResult(String code, String msg, String deviceId);
}
