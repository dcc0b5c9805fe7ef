// Part of the RxPermissions stand-in (com.tbruyelle.rxpermissions2): the headless platform fragment
// used for an Activity that is no FragmentActivity.
package com.tbruyelle.rxpermissions2;

import android.annotation.TargetApi;
import android.app.Fragment;

public class RxPermissionsPlatformFragment extends Fragment {

    final PermissionAnswers answers = new PermissionAnswers();

    @TargetApi(23)
    void ask(String[] permissions) {
        requestPermissions(permissions, PermissionAnswers.REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        answers.deliver(requestCode, permissions, grantResults);
    }
}
