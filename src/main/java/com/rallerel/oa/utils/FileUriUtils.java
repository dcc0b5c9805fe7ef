package com.rallerel.oa.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;

/**
 * 文件地址处理
 */
public class FileUriUtils {

    /**
     * Makes a full address from one the server sends: an http(s) address stays as it is, a path
     * is put on the server address saved under "hosturl", e.g. "upload/a.jpg" gives host + "/upload/a.jpg".
     * Backslashes become slashes; null gives "".
     */
    public static String replaceUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = url.trim().replace("\\", "/");
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        String host = SPUtils.getInstance().getString("hosturl");
        if (TextUtils.isEmpty(host)) {
            return path;
        }
        if (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        return host + (path.startsWith("/") ? path : "/" + path);
    }
}
