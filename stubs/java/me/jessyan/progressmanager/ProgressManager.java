// Stand-in for ProgressManager (me.jessyan.progressmanager, not served by any registry). The library
// hooks an OkHttp builder so that listeners registered per URL hear upload/download progress. The app
// only hands its builders through with() and registers no listener, so there is no progress to
// report and the builder goes back unchanged.
package me.jessyan.progressmanager;

import okhttp3.OkHttpClient;

public final class ProgressManager {

    private static final ProgressManager INSTANCE = new ProgressManager();

    private ProgressManager() {
    }

    public static ProgressManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder;
    }
}
