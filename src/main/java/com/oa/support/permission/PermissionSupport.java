package com.oa.support.permission;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.oa.support.Supporter;

/**
 * 权限适配接口
 *
 */
public interface PermissionSupport extends Supporter {

  /**
   * 执行检测权限
   *
   * @param context    执行方法的上下文
   * @param permission 所需要检测的权限
   * @return 权限是否被授予
   */
  boolean hasPermission(Context context, @NonNull String permission);

  /**
   * 申请权限
   *
   * @param activity           权限申请所在的activity
   * @param permissions        需要申请的权限
   * @param permissionCallback 权限申请回调
   */
  void requestPermission(Activity activity, String[] permissions, PermissionRequestCallback permissionCallback);


  /**
   * 打开应用设置
   *
   * @param context
   */
  void openApplicationDetailsSettings(Context context);
}
