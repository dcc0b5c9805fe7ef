// Part of the RxPermissions stand-in (com.tbruyelle.rxpermissions2): the headless fragment that makes
// the permission request for a FragmentActivity and receives the answers.
package com.tbruyelle.rxpermissions2;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

public class RxPermissionsFragment extends Fragment {

    final PermissionAnswers answers = new PermissionAnswers();

    void ask(String[] permissions) {
        requestPermissions(permissions, PermissionAnswers.REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        answers.deliver(requestCode, permissions, grantResults);
    }
}
