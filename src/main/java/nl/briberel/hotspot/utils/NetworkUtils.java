/*
 * Reports whether the device has a connected active network: no active network gives false, and so
 * does one that exists but is not connected.
 */
package nl.briberel.hotspot.utils;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkUtils {

    public static boolean isConnected(Context context) {

        final ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (conMan.getActiveNetworkInfo() != null && conMan.getActiveNetworkInfo().isConnected()) {
            return true;
        } else {
            return false;
        }
    }
}
