/*
 * Supplies a shared status bar helper for releases before Lollipop. Both of its methods return
 * without touching the window.
 */
package com.oa.support.statusbar;

import android.app.Activity;

/**
 * 低版本nothing to do now
 */

public class BeforeLStatusBarSupport implements StatusBarSupport {

  private static BeforeLStatusBarSupport beforeLStatusbarSupport = new BeforeLStatusBarSupport();

  public static BeforeLStatusBarSupport getInstance() {
    return beforeLStatusbarSupport;
  }


  /**
   * Empty, so a call below Lollipop changes nothing and gives the caller no sign of that.
   */
  @Override
  public void changeStatusBarColor(Activity activity, int color) {

  }

  @Override
  public void changeStatusBarTextColor(Activity activity, boolean light) {

  }
}
