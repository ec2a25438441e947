// Stand-in for the Crashlytics crash reporting kit: what would be reported goes to android.util.Log
// instead.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    private static final String TAG = "Crashlytics";

    /** The kit started last by Fabric.with; null until then. */
    private static Crashlytics instance;

    @Override
    protected void onStart() {
        instance = this;
    }

    public static void log(int priority, String tag, String msg) {
        if (instance == null) {
            Log.w(TAG, "Fabric.with must start Crashlytics before log is called");
            return;
        }
        Log.println(priority, tag, msg);
    }

    public static void logException(Throwable throwable) {
        if (instance == null) {
            Log.w(TAG, "Fabric.with must start Crashlytics before logException is called");
            return;
        }
        Log.e(TAG, "Non-fatal exception", throwable);
    }
}
