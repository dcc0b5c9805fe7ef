package com.fenmevo.functioninterface;

/**
 * Has one abstract method, so a lambda can implement this callback.
 */
public interface DeviceBindResult {
    /**
     * 设备绑定返回结果
     * @param success 是否成功
     * @param cause 绑定失败提示
     * @param deviceUUID 绑定成功返回的设备唯一标识号
     */
    void onResult(boolean success, String cause, String deviceUUID);
}
