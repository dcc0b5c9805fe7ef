/*
 * Hands out a platform-specific helper for a numeric type code by delegating to the status bar,
 * screen or permission factory. The result is cast to whatever Supporter subtype the caller's
 * variable expects.
 */
package com.oa.support;

import android.content.Context;

import com.oa.support.permission.PermissionSupportFactory;
import com.oa.support.screen.ScreenSupportFactory;
import com.oa.support.statusbar.StatusBarSupportFactory;

/**
 * 适配工具
 */
public class MgtvSupport {

  public static final int SUPPORTER_STATUS_BAR = 2;
  public static final int SUPPORTER_SCREEN = 3;
  public static final int SUPPORTER_PERMISSION = 4;


  @SuppressWarnings("unchecked")
  public static <T extends Supporter> T getSupporter(Context context, int type) {
    Supporter supporter = null;
    switch (type) {
      case SUPPORTER_STATUS_BAR:
        supporter = StatusBarSupportFactory.create();
        break;
      case SUPPORTER_SCREEN:
        supporter = ScreenSupportFactory.create();
        break;
      case SUPPORTER_PERMISSION:
        supporter = PermissionSupportFactory.create();
        break;
      default:
    }
    
    // Unchecked cast: assigning a SUPPORTER_SCREEN result to a StatusBarSupport variable compiles,
    // then fails with ClassCastException at the caller; an unknown type returns null.
    return (T) supporter;
  }
}
