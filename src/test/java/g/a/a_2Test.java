package g.a;

import android.util.Log;

import org.junit.Test;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

public class a_2Test {

    @Test
    public void plantedTreeGetsFormattedInfoAndErrorStackTraces() {
        final List<String> got = new ArrayList<>();
        a_2.a(new a_2.a_3() {
            @Override
            protected void a(int priority, String tag, String message, Throwable t) {
                got.add(priority + " " + message + " " + t);
            }
        });

        a_2.a("%d%% on %s", 80, "wifi");
        a_2.a("100%");
        Exception boom = new Exception("boom");
        a_2.a(boom);

        StringWriter trace = new StringWriter();
        boom.printStackTrace(new PrintWriter(trace));
        assertEquals(Arrays.asList(Log.INFO + " 80% on wifi null", Log.INFO + " 100% null",
                Log.ERROR + " " + trace + " " + boom), got);
        try {
            a_2.a((a_2.a_3) null);
            fail("a null tree was planted");
        } catch (NullPointerException expected) {
        }
    }
}
