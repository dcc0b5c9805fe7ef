/*
 * Returns a new DefaultScreenSupport on each call, whatever the OS version.
 */
package com.oa.support.screen;

/**
 * 全屏支持
 *
 */

public class ScreenSupportFactory {

  public static ScreenSupport create() {
      return new DefaultScreenSupport();
  }
}
