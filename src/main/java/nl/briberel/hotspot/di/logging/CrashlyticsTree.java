/*
 * A Timber tree that sends every message except verbose and debug to Crashlytics; it adds the
 * throwable as a non-fatal exception only at error priority.
 */
package nl.briberel.hotspot.di.logging;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import timber.log.Timber;

public class CrashlyticsTree extends Timber.Tree {

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        // Verbose and debug messages are not sent to Crashlytics.
        if (priority == Log.VERBOSE || priority == Log.DEBUG) {
            return;
        }

        Crashlytics.log(priority, tag, message);

        // For warnings the throwable is dropped and only the message is sent.
        if (t != null && priority == Log.ERROR) {
            Crashlytics.logException(t);
        }
    }
}
