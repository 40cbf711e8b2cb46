/*
 * Reports whether the device has network connectivity by passing a static application context to
 * NetworkUtils.
 */
package us.renbenix.network.download;

import android.content.Context;

import us.renbenix.common.log.AppLog;
import us.renbenix.network.NetworkUtils;

public class NetworkChecker {
    private static Context appContext;

    /**
     * 是否有网络
     */
    public static boolean hasInternet() {
        // With no context set, it logs an error and reports the network as available.
        if (appContext == null) {
            AppLog.e(" hasInternet context is null");
            return true;
        }
        return NetworkUtils.isNetworkAvailable(appContext);
    }
}
