/*
 * Keeps a static list of weak references to activities, so listing one does not stop it from being
 * collected. Each add first drops entries whose activity is already gone, then appends the new
 * one.
 */
package com.rallerel.oa.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开过的页面（只弱引用，页面关闭后自然释放）。
 */
public class ActivityCollectorUtil {

    private static final List<WeakReference<Activity>> sActivities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        // Walks from the end so that removing index i never shifts an entry still to be checked.
        for (int i = sActivities.size() - 1; i >= 0; i--) {
            if (sActivities.get(i).get() == null) {
                sActivities.remove(i);
            }
        }
        sActivities.add(new WeakReference<>(activity));
    }
}
