package com.fenmevo.functioninterface;

import android.os.Bundle;

/**
 * Has one abstract method, so a lambda works. Implementers should branch on the operationType
 * entry of dataBundle and supply defaults when reading the optional entries, since they may be
 * absent.
 */
public interface GetActivityForResult {

    /**
     * 接收到设备发送给APP的数据
     * @param is           数据是否正确
     * @param error        错误的描述
     * @param dataBundle   返回的字节数据字典
     *                     bundle 包含以下字段：
     *                  1、operationType:  为整数类型 0为通用签名，1为设置签名，2为通用手写，3为验证口取票，4为登录认证，5为编辑签名,6为INFO返回，7为重量返回,8为条码内容返回
     *                  2、certSN：签名证书的序列号，16进制字符串格式(可选字段)
     *                  3、continue：为1时继续显示本签名确认框，为0时等待显示下一个签名确认框，默认值为0（可选字段）
     *                  4、signData1：日志信息
     * operationType   == 0   签名通知
     *                 == 1   设置新证书序列号通知
     *                 == 2   手写通知
     *                 == 3   条码通知
     *                 == 4   登录通知
     *                 == 5   座席设备确认通知
     *                 == 6   向设备发送INFO返回的信息
     *                 == 7   向设备发送重量返回的信息
     *                 == 8   向设备发送条码内容返回的信息 str1_为返回的条码字符串
     *                 == 100 发送给定义类型数据预留为100   支持的数据类型见bundle的定义的部分
     */
    void onResult(boolean is, String error, Bundle dataBundle);
}
