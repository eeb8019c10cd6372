/*
 * Reports whether an active network is connected, using the application context when none is
 * passed. A missing ConnectivityManager or no active network counts as offline.
 */
package com.zendeza.fanli.sxx.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zendeza.fanli.sxx.base.MyApp;

public class NetworkUtils {
    public static boolean isNetAvailable(Context context) {
        Context c = context == null ? MyApp.context : context;
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
