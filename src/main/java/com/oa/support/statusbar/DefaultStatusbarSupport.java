/*
 * Supplies a shared status bar helper for Android 6.0 and later. It sets the bar color directly on
 * the window and toggles the light-status-bar flag on the decor view to choose light or dark
 * icons.
 */
package com.oa.support.statusbar;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.Window;

/**
 * 默认的适配
 *
 */
public class DefaultStatusbarSupport implements StatusBarSupport {

  private static DefaultStatusbarSupport defaultStatusbarSupport = new DefaultStatusbarSupport();

  public static DefaultStatusbarSupport getInstance() {
    return defaultStatusbarSupport;
  }

  @RequiresApi(Build.VERSION_CODES.M)
  @Override
  public void changeStatusBarColor(Activity activity, int color) {
    activity.getWindow().setStatusBarColor(color);
  }

  @RequiresApi(Build.VERSION_CODES.M)
  @Override
  public void changeStatusBarTextColor(Activity activity, boolean light) {
    Window window = activity.getWindow();
    View decorView = window.getDecorView();
    // Reads the current flags first, so only the light-status-bar bit changes and the other system
    // UI flags survive.
    int vis = decorView.getSystemUiVisibility();
    // Light text means clearing the light-status-bar flag, because that flag draws dark icons;
    // passing false sets the flag instead.
    if (light) {
      vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
    } else {
      vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
    }
    window.getDecorView().setSystemUiVisibility(vis);
  }
}
