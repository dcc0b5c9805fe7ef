// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, not served by any registry): asks for
// runtime permissions through a headless fragment of the activity (a support fragment for a
// FragmentActivity) and emits the user's answer.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class RxPermissions {

    static final String TAG = "RxPermissions";

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** Emits once: true when every one of the permissions is granted, false otherwise. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(new Callable<ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> call() {
                return requestAll(permissions);
            }
        }).toList().map(new Function<List<Boolean>, Boolean>() {
            @Override
            public Boolean apply(List<Boolean> granted) {
                return !granted.contains(false);
            }
        }).toObservable();
    }

    private Observable<Boolean> requestAll(String[] permissions) {
        List<Observable<Boolean>> answers = new ArrayList<>();
        List<String> toAsk = new ArrayList<>();
        for (String permission : permissions) {
            if (isGranted(permission)) {
                answers.add(Observable.just(true));
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                answers.add(Observable.just(false));
            } else {
                toAsk.add(permission);
            }
        }
        if (!toAsk.isEmpty()) {
            String[] asked = toAsk.toArray(new String[0]);
            if (activity instanceof FragmentActivity) {
                RxPermissionsFragment fragment = supportFragment((FragmentActivity) activity);
                addAnswers(answers, fragment.answers, asked);
                fragment.ask(asked);
            } else {
                RxPermissionsPlatformFragment fragment = platformFragment();
                addAnswers(answers, fragment.answers, asked);
                fragment.ask(asked);
            }
        }
        return Observable.merge(answers);
    }

    private static void addAnswers(List<Observable<Boolean>> answers, PermissionAnswers from, String[] asked) {
        for (String permission : asked) {
            answers.add(from.subjectFor(permission));
        }
    }

    /**
     * Asks ContextCompat on every API level, whereas the library answers true for any permission
     * below Android 6.0 (API 23).
     */
    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static RxPermissionsFragment supportFragment(FragmentActivity activity) {
        android.support.v4.app.FragmentManager fm = activity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            // Not committed at once: the manager may be running a transaction (a pager's pages);
            // the fragment asks once it is attached.
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        }
        return fragment;
    }

    private RxPermissionsPlatformFragment platformFragment() {
        FragmentManager fm = activity.getFragmentManager();
        RxPermissionsPlatformFragment fragment = (RxPermissionsPlatformFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsPlatformFragment();
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        return fragment;
    }
}
