/*
 * Implements ScreenSupport by turning window-level full screen on and off for activities and
 * dialogs. Separately, it lets an activity's layout extend under the status bar through system UI
 * visibility flags. Each operation adds or removes only its own flags and leaves any others on the
 * window untouched.
 */
package com.oa.support.screen;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 默认的全屏适配
 *
 */
public class DefaultScreenSupport implements ScreenSupport {

  @Override
  public void setUpperFullScreen(Activity activity, boolean upperFullScreen) {
    // Lays the content out under the status bar while keeping the bar itself visible.
    View decorView = activity.getWindow().getDecorView();
    int vis = decorView.getSystemUiVisibility();
    if (upperFullScreen) {
      vis |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
    } else {
      // Clears just these two layout flags, so other visibility bits stay as they were.
      vis &= ~(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }
    decorView.setSystemUiVisibility(vis);
  }

  @Override
  public void changeFullScreen(Activity activity, boolean isFullScreen) {
    changeFullScreen(activity.getWindow(), isFullScreen);
  }

  @Override
  public void changeFullScreen(Dialog dialog, boolean isFullScreen) {
    changeFullScreen(dialog.getWindow(), isFullScreen);
  }

  /**
   * A dialog that has no window yet is skipped without error.
   */
  private void changeFullScreen(Window window, boolean isFullScreen) {
    if (window == null) {
      return;
    }
    if (isFullScreen) {
      window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    } else {
      window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
  }
}
