package com.rallerel.oa;

import com.facebook.soloader.SoLoader;

/**
 * Robolectric runs this in place of OAApplication (its Test* naming rule): a JVM has no native
 * library folder for Fresco's SoLoader, so it is put in test mode before the app's own start-up.
 */
public class TestOAApplication extends OAApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
