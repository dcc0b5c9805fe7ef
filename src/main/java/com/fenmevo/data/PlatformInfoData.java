/*
 * Mutable static defaults for platform access. The credential and key fields start empty and must
 * be assigned by the caller, while sign_type starts as "RSA".
 */
package com.fenmevo.data;

import java.io.Serializable;

/**
 * 签章平台的默认接入信息；平台分配的账户与密钥不在此处，均为空，需调用方设置
 */
public class PlatformInfoData implements Serializable {
    public static String plat_URL = "";
    public static String app_id = "";
    public static String app_token = "";
    public static String plat_pubkey = "";
    public static String user_prikey = "";
    public static String aes_secretkey = "";
    public static String sign_type = "RSA";
}
