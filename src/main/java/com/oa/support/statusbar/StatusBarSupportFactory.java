/*
 * Picks a shared status bar helper by OS level, testing the highest level first: color and icon
 * control from 6.0, color only from 5.0, and no changes below that.
 */
package com.oa.support.statusbar;

import android.os.Build;

/**
 * 系统顶层栏支持，根据系统版本返回不同的系统支持
 */

public class StatusBarSupportFactory {

  public static StatusBarSupport create(){
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      return DefaultStatusbarSupport.getInstance();
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      return LolipopStatusbarSupport.getInstance();
    } else {
      return BeforeLStatusBarSupport.getInstance();
    }
  }
}
