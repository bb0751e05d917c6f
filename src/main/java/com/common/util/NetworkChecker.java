/*
 * Reports whether the active network is connected, using the system ConnectivityManager.
 */
package com.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether a network is connected: above 100 when one is, 0 when none.
 */
public class NetworkChecker {
    private final Context context;

    public NetworkChecker(Context context) {
        this.context = context;
    }

    public int getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no default network.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Type constants start at 0 for mobile, so mobile gives 101 and Wi-Fi (type 1) gives 102.
        return 101 + info.getType();
    }
}
