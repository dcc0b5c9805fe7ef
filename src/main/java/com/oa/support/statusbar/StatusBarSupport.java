package com.oa.support.statusbar;

import android.app.Activity;
import android.support.annotation.ColorInt;

import com.oa.support.Supporter;

/**
 * 系统顶层状态栏适配接口
 */

public interface StatusBarSupport extends Supporter {

  /**
   * 设置系统顶层状态栏颜色
   *
   * @param activity 调用方activity
   * @param color    颜色
   */
  void changeStatusBarColor(Activity activity, @ColorInt int color);

  /**
   * 设置顶层状态栏字体颜色
   *
   * @param activity 调用方activity
   * @param light    是否浅色字体，true 浅色字体 false 深色字体
   */
  void changeStatusBarTextColor(Activity activity, boolean light);

}
