// Part of the RxPermissions stand-in (com.tbruyelle.rxpermissions2): the headless fragment that makes
// the permission request for a FragmentActivity and receives the answers.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Unlike the library's fragment, this one never calls setRetainInstance(true), so a configuration
 * change does not keep it.
 */
public class RxPermissionsFragment extends Fragment {

    final PermissionAnswers answers = new PermissionAnswers();
    private final List<String> pending = new ArrayList<>();

    void ask(String[] permissions) {
        if (isAdded()) {
            requestPermissions(permissions, PermissionAnswers.REQUEST_CODE);
        } else {
            pending.addAll(Arrays.asList(permissions));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!pending.isEmpty()) {
            requestPermissions(pending.toArray(new String[0]), PermissionAnswers.REQUEST_CODE);
            pending.clear();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        answers.deliver(requestCode, permissions, grantResults);
    }
}
