// Stand-in for KeepLive's KeepLiveService callback (com.fanjun.keeplive).
package com.fanjun.keeplive.config;

public interface KeepLiveService {
    /** The keeper's service runs. */
    void onWorking();

    /** The keeper's service stopped. */
    void onStop();
}
