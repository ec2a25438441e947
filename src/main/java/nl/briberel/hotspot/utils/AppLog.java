/*
 * Forwards verbose, debug and error messages to android.util.Log, but each method first passes its
 * message through isLoggingEnabled, so that one method decides for every level whether anything is
 * written.
 */
package nl.briberel.hotspot.utils;

import android.util.Log;

public class AppLog {

    public static void verbose(String tag, String msg) {
        if (isLoggingEnabled(msg)) {
            Log.v(tag, msg);
        }
    }

    public static void debugWithThrowable(String tag, String msg, Throwable fault) {
        if (isLoggingEnabled(msg)) {
            Log.d(tag, msg, fault);
        }
    }

    // Logging is always disabled.
    private static boolean isLoggingEnabled(String msg) {
        return false;
    }

    public static void debug(String tag, String msg) {
        if (isLoggingEnabled(msg)) {
            Log.d(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (isLoggingEnabled(msg)) {
            Log.e(tag, msg);
        }
    }
}
