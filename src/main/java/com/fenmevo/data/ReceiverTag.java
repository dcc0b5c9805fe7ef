/*
 * Broadcast action names and function key codes shared by the SDK and its reader. Each action is
 * prefixed with the host app's package name, so broadcasts from different apps do not collide.
 */
package com.fenmevo.data;

import android.content.Context;

/**
 * SDK与阅读器之间的广播动作与功能键
 */
public class ReceiverTag {

    //签章(使用已设置的签章图片/证书)
    public static int viewerKeySignature = 12;
    //打印
    public static int viewerKeyPrintPDF = 13;
    //注释(使用已设置的注释参数)
    public static int viewerKeyNotation = 14;
    //通过阅读器执行startActivityForResult
    public static int viewerKeyOnActivityForResult = 15;

    /**
     * SDK发给阅读器的功能请求
     */
    public static String getReceiverSendFunctionAction(Context context) {
        return context.getPackageName() + ".azt.receiverSendFunction";
    }

    /**
     * 阅读器返回给SDK的功能结果
     */
    public static String getFunctionSendInterface(Context context) {
        return context.getPackageName() + ".azt.functionSendInterface";
    }
}
