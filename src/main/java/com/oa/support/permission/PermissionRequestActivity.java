package com.oa.support.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.HashMap;

/**
 * 用于给没有声明权限的Activity增加权限申请空挡 , 请外部权限适配做到日常不使用本页面
 */

public class PermissionRequestActivity extends Activity {

  /**
   * Static registry of pending callbacks. Each entry is removed exactly once, so a callback fires
   * at most once per request.
   */
  private static HashMap<Long, PermissionRequestCallback> sCALLBACK = new HashMap<>();
  private static final int RC_REQUEST_PERMISSION = 100;

  public static final String KEY_PERMISSIONS = "permissions";
  public static final String KEY_CALLBACK_TAG = "callback_tag";

  private Long callbackTag;

  static void request(Context context, String[] permissions, PermissionRequestCallback callback) {
    Intent intent = new Intent(context, PermissionRequestActivity.class);
    intent.putExtra(KEY_PERMISSIONS, permissions);
    // NEW_TASK lets request() start this page from a non-Activity context.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    // The nanoTime value pairs this launch with its callback. The tag travels in the intent
    // because a callback object cannot be put in an extra.
    long time = System.nanoTime();
    intent.putExtra(KEY_CALLBACK_TAG, time);
    sCALLBACK.put(time, callback);

    context.startActivity(intent);
  }


  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (!getIntent().hasExtra(KEY_PERMISSIONS)) {
      finish();
      return;
    }

    String[] permissions = getIntent().getStringArrayExtra(KEY_PERMISSIONS);
    callbackTag = getIntent().getLongExtra(KEY_CALLBACK_TAG, 0);
    // 0 is the default for a missing tag, so it is treated as an invalid launch.
    if (callbackTag == 0) {
      finish();
      return;
    }

    // An empty request reports a single grant with an empty permission name and requestFinish
    // true, so the caller still gets a terminal callback.
    if (permissions.length ==0) {
      PermissionRequestCallback callback = sCALLBACK.remove(callbackTag);
      finish();
      if (callback != null) {
        callback.onPermissionGranted("", true);
      }
      return;
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // A page recreated while the system dialog shows gets that dialog's result; asking again
      // would end the request with an empty one.
      if (savedInstanceState == null) {
        requestPermissions(permissions, RC_REQUEST_PERMISSION);
      }
    } else {
      PermissionRequestCallback callback = sCALLBACK.remove(callbackTag);
      finish();
      int permissionLength = permissions.length;
      if (callback != null) {
        for (int i = 0; i < permissionLength; i++) {
          callback.onPermissionGranted(permissions[i], i == permissionLength - 1);
        }
      }
    }
  }

  @Override
  @TargetApi(Build.VERSION_CODES.M)
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    switch (requestCode) {
      case RC_REQUEST_PERMISSION:
        // Rationale must be read while this Activity is alive. After a denial, false means "don't
        // ask again".
        boolean[] shouldShowRationale = new boolean[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
          shouldShowRationale[i] = shouldShowRequestPermissionRationale(permissions[i]);
        }
        onRequestPermissionsResult(permissions, grantResults, shouldShowRationale);
        break;
      default:
    }
  }

  /**
   * 处理申请结果，逐个回调每个权限的授予或拒绝
   */
  @TargetApi(Build.VERSION_CODES.M)
  void onRequestPermissionsResult(String[] permissions, int[] grantResults, boolean[] shouldShowRationale) {
    // The page finishes before the callbacks run, so callbacks may start new UI without this page
    // on top.
    finish();
    int length = permissions.length;
    PermissionRequestCallback callback = sCALLBACK.remove(callbackTag);
    if (callback == null) return;
    // An interrupted request returns empty arrays; it ends as one rejection with an empty
    // permission name and requestFinish true, so the caller still gets a terminal callback.
    if (length == 0) {
      callback.onPermissionRejected("", false, true);
    }
    for (int i = 0; i < length; i++) {
      if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
        if (shouldShowRationale[i]) {
          callback.onPermissionRejected(permissions[i], false, i == length - 1);
        } else {
          //不提示用户申请理由，即永久拒绝
          callback.onPermissionRejected(permissions[i], true, i == length - 1);
        }
      } else {
        callback.onPermissionGranted(permissions[i], i == length - 1);
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Clears the entry if the page closes without a result. That callback is then dropped without
    // any notification. A page destroyed only to be recreated keeps it for the new page.
    if (!isChangingConfigurations()) {
      sCALLBACK.remove(callbackTag);
    }
  }
}
