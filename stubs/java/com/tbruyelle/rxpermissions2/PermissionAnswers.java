// Part of the RxPermissions stand-in (com.tbruyelle.rxpermissions2): the answers awaited per permission.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.subjects.ReplaySubject;

class PermissionAnswers {

    static final int REQUEST_CODE = 42;

    private final Map<String, ReplaySubject<Boolean>> subjects = new HashMap<>();

    ReplaySubject<Boolean> subjectFor(String permission) {
        ReplaySubject<Boolean> subject = subjects.get(permission);
        if (subject == null) {
            subject = ReplaySubject.create();
            subjects.put(permission, subject);
        }
        return subject;
    }

    void deliver(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            ReplaySubject<Boolean> subject = subjects.remove(permissions[i]);
            if (subject != null) {
                subject.onNext(i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED);
                subject.onComplete();
            }
        }
    }
}
