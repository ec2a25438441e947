/*
 * A JUnit base class that runs the app under Robolectric. Before each test it calls StandIns.up
 * and reopens ButterKnife's click gate. Tests open activities through launch, start or follow, and
 * start records each controller. After each test, every recorded activity not yet destroyed is
 * driven through pause, stop and destroy, and the key store is cleared. idle and waitFor run the
 * main looper so that posted work happens before assertions.
 */
package nl.briberel.hotspot;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import stubs.AndroidKeyStore;
import stubs.StandIns;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric with the stand-ins of stubs/ up: the servers, the device's key store
 * and (through robolectric.properties) its XML parser.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void upStandIns() throws IOException {
        StandIns.up();
        // ButterKnife ignores clicks until a click's re-enabling post has run; a post left
        // pending by the previous test in this sandbox would swallow every click of this one.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** The activities a test started, closed after it as the system closes an app's screens. */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void closeActivitiesAndClearKeyStore() {
        // The list is static because the static helpers add to it; clearing it afterwards stops
        // the next test from closing these activities again.
        for (ActivityController<?> controller : started) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        started.clear();
        // Cleared so that keys stored during one test are not seen by the next.
        AndroidKeyStore.clear();
    }

    /** Starts the launcher activity as the system does on a tap on the app's icon. */
    protected static Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    /** Creates, starts and resumes the activity an intent names, and lets the main looper run. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) {
        try {
            // The intent must name its component explicitly, because the class is loaded from that
            // name.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() drives create, start, postCreate, resume and visible, so the returned
            // activity is on screen.
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            started.add(controller);
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity that the given one started last. */
    protected static <T extends Activity> T follow(Activity from) {
        // Null means the activity started nothing, and that fails the test.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started by " + from, next);
        return start(next);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run until the condition holds (work on Schedulers.io() included). */
    protected static void waitFor(String what, Callable<Boolean> condition) {
        // A ten-second deadline, polled every 10 ms. Each pass runs the looper, checks the
        // condition, then sleeps so that background threads can post their results.
        long end = System.currentTimeMillis() + 10_000;
        try {
            while (true) {
                idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    // fail throws AssertionError, which is an Error, so the catch below, which
                    // takes only Exception, lets it through unwrapped.
                    fail("timed out waiting for " + what);
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            // An exception from the condition, or an interrupted sleep, becomes an AssertionError
            // that fails the test.
            throw new AssertionError(e);
        }
    }
}
