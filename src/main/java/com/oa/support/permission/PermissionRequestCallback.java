package com.oa.support.permission;

/**
 * 权限回调
 *
 */
public interface PermissionRequestCallback {
  /**
   * 权限授予
   *
   * @param permission 权限
   * @param requestFinish 最后一个请求
   */
  void onPermissionGranted(String permission, boolean requestFinish);

  /**
   * 权限拒绝
   *
   * @param permission
   * @param refuseAlways 是否始终拒绝，true 用户不再提示, false。其他情况拒绝
   * @param requestFinish 最后一个请求
   */
  void onPermissionRejected(String permission, boolean refuseAlways, boolean requestFinish);
}
