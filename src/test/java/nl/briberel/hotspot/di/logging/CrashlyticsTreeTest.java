/*
 * Checks the app's Timber logging under Robolectric. Through the trees the application has
 * planted, an info line reaches the log. An error with a throwable is logged as its stack trace
 * and also as a non-fatal exception under the Crashlytics tag. A CrashlyticsTree on its own drops
 * debug and logs a warning without its throwable.
 */
package nl.briberel.hotspot.di.logging;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.stream.Collectors;

import timber.log.Timber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CrashlyticsTreeTest {

    /**
     * Flattens each captured entry into priority, tag, message and throwable, so that
     * Timber.i("fix %d", 3) appears as Log.INFO followed by "null fix 3 null".
     */
    private static List<String> logs() {
        return ShadowLog.getLogs().stream()
                .map(l -> l.type + " " + l.tag + " " + l.msg + " " + l.throwable)
                .collect(Collectors.toList());
    }

    @Test
    public void appReportsInfoAndUpAndThrowablesOnlyAtError() {
        Exception boom = new Exception("boom");
        ShadowLog.clear();
        Timber.i("fix %d", 3);
        Timber.e(boom);

        StringWriter trace = new StringWriter();
        boom.printStackTrace(new PrintWriter(trace));
        List<String> logs = logs();
        assertTrue(logs.toString(), logs.contains(Log.INFO + " null fix 3 null"));
        assertTrue(logs.toString(), logs.contains(Log.ERROR + " null " + trace + " null"));
        assertTrue(logs.toString(), logs.contains(Log.ERROR + " Crashlytics Non-fatal exception " + boom));

        // Clears the entries from the planted trees so that only the direct calls to the tree are
        // compared.
        ShadowLog.clear();
        CrashlyticsTree tree = new CrashlyticsTree();
        tree.log(Log.DEBUG, "T", "debug", null);
        tree.log(Log.WARN, "T", "warn", boom);
        // The debug line is dropped, and the warning keeps its message but loses the throwable.
        assertEquals(List.of(Log.WARN + " T warn null"), logs());
    }
}
