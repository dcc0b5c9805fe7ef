package com.oa.support.screen;

import android.app.Activity;
import android.app.Dialog;

import com.oa.support.Supporter;

/**
 * 全屏支持
 */
public interface ScreenSupport extends Supporter {

  /**
   * 改变全屏状态
   *
   * @param activity         activity 上下文
   * @param upperFullScreen  上下布局是否满屏
   */
  void setUpperFullScreen(Activity activity, boolean upperFullScreen);

  /**
   * 改变全屏状态
   *
   * @param activity         activity 上下文
   * @param isFullScreen     是否全屏
   */
  void changeFullScreen(Activity activity, boolean isFullScreen);

  /**
   * 改变全屏状态
   *
   * @param dialog           需要设置全屏状态的dialog
   * @param isFullScreen     是否全屏
   */
  void changeFullScreen(Dialog dialog, boolean isFullScreen);
}
