/*
 * Supplies a shared status bar helper for Android 5.x, where the bar can be colored but its icon
 * color cannot be switched.
 */
package com.oa.support.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;

/**
 * 5.x 状态栏适配，只使用透明或黑色状态栏
 */
class LolipopStatusbarSupport implements StatusBarSupport {

  private static LolipopStatusbarSupport lolipopStatusbarSupport = new LolipopStatusbarSupport();

  public static LolipopStatusbarSupport getInstance() {
    return lolipopStatusbarSupport;
  }


  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  @Override
  public void changeStatusBarColor(Activity activity, int color) {
    // Only transparent passes through unchanged; any other color, for example white 0xFFFFFFFF, is
    // replaced by black.
    if (color == Color.TRANSPARENT) {
      activity.getWindow().setStatusBarColor(color);
    } else {
      activity.getWindow().setStatusBarColor(Color.BLACK);
    }
  }

  /**
   * The request is ignored here, because the light-status-bar flag only exists from 6.0 on.
   */
  @Override
  public void changeStatusBarTextColor(Activity activity, boolean light) {

  }
}
