/*
 * Builds and signs the parameter string for signing-service calls. getPostUrlInfo joins the
 * URL-encoded common parameters, taken from the SDK's DeployServicLicense, with the optional
 * biz_content. getPostInfoSign then signs that exact string with the user private key and appends
 * sign. Both methods fetch the license anew through AZTPDFSignSDK.getServicLicense, so a changed
 * license applies on the next call.
 */
package com.fenmevo.data;

import azt.com.tools.Base64Tool;

import com.fenmevo.AZTPDFSignSDK;
import com.signverify.aztSignVerify;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 签章服务请求的公共参数与签名
 */
public class PostInfoUtils {

    /**
     * 公共参数：app_id、app_token、method、sign_type、timestamp，以及已加密的业务参数
     */
    public static String getPostUrlInfo(String method, String bizContent) {
        DeployServicLicense license = AZTPDFSignSDK.getServicLicense();
        StringBuilder info = new StringBuilder();
        info.append("app_id=").append(encode(license.getAppId()));
        info.append("&app_token=").append(encode(license.getAppToken()));
        info.append("&method=").append(encode(method));
        info.append("&charset=utf-8");
        info.append("&sign_type=").append(encode(license.getSignType()));
        // The timestamp comes from the device clock at call time, formatted as year-month-day
        // hour:minute:second.
        info.append("&timestamp=").append(encode(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date())));
        info.append("&version=").append(encode(license.getVersion() == null ? "1.0" : license.getVersion()));
        // A null bizContent leaves the parameter out entirely instead of sending it empty.
        if (bizContent != null) {
            info.append("&biz_content=").append(encode(bizContent));
        }
        return info.toString();
    }

    /**
     * 用用户私钥对公共参数签名，返回带sign的请求串；签名失败返回"0001"
     */
    public static String getPostInfoSign(String urlInfo) {
        DeployServicLicense license = AZTPDFSignSDK.getServicLicense();
        if (license == null || license.getUserPrikey() == null || license.getSignType() == null) {
            // "0001" is a sentinel rather than a query string, so callers must check for it before
            // sending.
            return "0001";
        }
        // The whole parameter string goes through Base64Tool to produce the bytes that are signed.
        byte[] data = Base64Tool.getFromBASE64ByteEncodeByte(urlInfo);
        // "RSA" passes one pair of mode arguments to aztSignVerify.getSign, and any other sign
        // type passes the other pair.
        String sign = "RSA".equals(license.getSignType())
                ? aztSignVerify.getSign(data, license.getUserPrikey().getBytes(), 0, 0)
                : aztSignVerify.getSign(data, license.getUserPrikey().getBytes(), 3, 1);
        if (sign == null || sign.equals("")) {
            return "0001";
        }
        return urlInfo + "&sign=" + encode(sign);
    }

    /**
     * A null value is encoded as empty. The catch branch is not reached in practice because UTF-8
     * is a standard charset on the platform.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
