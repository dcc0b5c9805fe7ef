/*
 * Reports connectivity by asking the system ConnectivityManager through the context kept from
 * construction.
 */
package org.ebookdroid.pdfdroid.servert;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络连接检测
 */
public class ConnectionDetector {

    private Context context;

    public ConnectionDetector(Context context) {
        this.context = context;
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // True only with an active network that reports connected; a missing service or network
        // gives false.
        return info != null && info.isConnected();
    }
}
