/*
 * Reports whether the device comes from a given maker by comparing Build.MANUFACTURER without
 * regard to case; the vivo, oppo and huawei checks also search Build.BRAND for substrings.
 */
package com.oa.support;

import android.os.Build;

/**
 * 获取手机生产商
 */

public class ManufacturerUtil {

  public static boolean isXiaomi() {
    return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
  }

  public static boolean isVivo() {
    return "vivo".equalsIgnoreCase(Build.MANUFACTURER) || Build.BRAND.contains("vivo") || Build.BRAND.contains("bbk");
  }

  public static boolean isOppo() {
    return "oppo".equalsIgnoreCase(Build.MANUFACTURER) || Build.BRAND.contains("oppo");
  }

  public static boolean isHuawei() {
    return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || Build.BRAND.contains("huawei") || Build.BRAND.contains("honor");
  }

  public static boolean isSamsung() {
    // Brand matching with contains is case-sensitive, so a brand reported as "Samsung" does not
    // match, and MANUFACTURER is not consulted here at all.
    return Build.BRAND.contains("samsung");
  }
}
