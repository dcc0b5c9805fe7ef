package azt.com.mobile_interface;

/**
 * 获取当前设备使用证书时的结果接口
 *
 */
public interface CurrentDeviceIDResult {
    /**
     * Callback giving the current device ID, its name and EID_SN.
     */
    void getResult(String CurrentDeviceID, String CurrentDeviceName, String EID_SN);
}
