/*
 * Plants a recording Tree and checks what Timber hands it: the priority, the message and the
 * throwable. A message with no arguments is left as is, so its lone "%" survives. An exception on
 * its own becomes its stack trace as the message. Planting null must throw NullPointerException.
 */
package timber.log;

import android.util.Log;

import org.junit.Test;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

public class TimberTest {

    @Test
    public void plantedTreeGetsFormattedInfoAndErrorStackTraces() {
        final List<String> got = new ArrayList<>();
        Timber.plant(new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                got.add(priority + " " + message + " " + t);
            }
        });

        Timber.i("%d%% on %s", 80, "wifi");
        Timber.i("100%");
        Exception boom = new Exception("boom");
        Timber.e(boom);

        StringWriter trace = new StringWriter();
        boom.printStackTrace(new PrintWriter(trace));
        // The info entries end in "null" because they carry no throwable.
        assertEquals(Arrays.asList(Log.INFO + " 80% on wifi null", Log.INFO + " 100% null",
                Log.ERROR + " " + trace + " " + boom), got);
        try {
            Timber.plant(null);
            fail("a null tree was planted");
        } catch (NullPointerException expected) {
        }
    }
}
