package nl.briberel.hotspot.di.logging;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

/**
 * Forwards INFO and higher to Crashlytics. A throwable is reported only with ERROR, not with WARN
 * or ASSERT.
 */
public class CrashlyticsTree extends g.a.a_2.a_3 {

    @Override
    protected void a(int priority, String tag, String message, Throwable t) {
        // Verbose and debug messages are not sent to Crashlytics.
        if (priority == Log.VERBOSE || priority == Log.DEBUG) {
            return;
        }

        Crashlytics.log(priority, tag, message);

        if (t != null && priority == Log.ERROR) {
            Crashlytics.logException(t);
        }
    }
}
