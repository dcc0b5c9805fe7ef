/*
 * Chooses the permission helper by the running OS level: runtime permission handling on 6.0 (M)
 * and later, and a PackageManager check below that.
 */
package com.oa.support.permission;

import android.os.Build;

/**
 * 权限支持，根据系统版本返回不同的系统支持
 *
 */
public class PermissionSupportFactory {

  public static PermissionSupport create() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      return new DefaultPermissionSupport();
    } else {
      return new BeforeMPermissionSupport();
    }
  }
}
