/*
 * Checks a permission below Android 6.0 by asking PackageManager whether it is granted to this
 * app's package, returning true only for PERMISSION_GRANTED.
 */
package com.oa.support.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

/**
 * 权限支持, 6.0 以下版本运行环境
 *
 */
public class BeforeMPermissionSupport extends DefaultPermissionSupport {

  @Override
  public boolean hasPermission(Context context, @NonNull String permission) {
    return PackageManager.PERMISSION_GRANTED == context.getPackageManager()
      .checkPermission(permission, context.getPackageName());
  }
}
