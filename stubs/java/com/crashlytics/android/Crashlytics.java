// Stand-in for the Crashlytics crash reporting kit: what would be reported goes to android.util.Log
// instead.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    private static final String TAG = "Crashlytics";

    public static void log(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "Non-fatal exception", throwable);
    }
}
