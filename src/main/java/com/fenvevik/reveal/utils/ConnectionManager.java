/*
 * Reports whether the device is online: a connected Wi-Fi network must also pass an HTTP probe run
 * by ConnectionTask, while a connected mobile network counts as online without one.
 */
package com.fenvevik.reveal.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.concurrent.ExecutionException;

public class ConnectionManager {

    public ConnectionManager(Context context) {
        mContext = context;
    }

    private Context mContext;

    public boolean isConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) mContext
                        .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = null;
        NetworkInfo activeMobileNetwork = null;

        if (cm != null) {
            activeNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            activeMobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        }

        boolean isConnected;

        if (activeNetwork != null && activeNetwork.isConnected()) {
            boolean asyncResult = false;
            try {
                // get() blocks the calling thread until the probe finishes, bounded by the task's
                // timeouts; an interrupt or a failure inside the task counts as offline.
                asyncResult = new ConnectionTask().execute(mContext).get();
            } catch (ExecutionException | InterruptedException e) {
                asyncResult = false;
            }

            isConnected = asyncResult;

        } else if (activeMobileNetwork != null && activeMobileNetwork.isConnected()) {
            // Wi-Fi is checked first, so mobile is reached only when Wi-Fi is absent or
            // disconnected, and a failed Wi-Fi probe never falls back to it.
            isConnected = true;
        } else {
            isConnected = false;
        }

        return isConnected;
    }
}
