package g.a;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Helper class which logs to all planted {@link g.a.a_2.a_3}s.
 */
public final class a_2 {

    /**
     * Shared empty array, so the forest is never null before the first tree is planted.
     */
    private static final a_3[] b = new a_3[0];
    /**
     * Guarded by its own monitor; a is rebuilt from it on every plant.
     */
    private static final List<a_3> c = new ArrayList<a_3>();

    /**
     * A view into the planted trees as a tree itself.
     */
    private static final a_3 d = new a_3() {
        @Override
        protected void a(int priority, String tag, @NotNull String message, Throwable t) {
            // This tree only forwards to the planted trees and never writes itself.
            throw new AssertionError("Missing override for log method.");
        }

        @Override
        public void a(String msg, Object... args) {
            // The volatile field is read once, so the loop sees one snapshot even if a tree is
            // planted meanwhile.
            a_3[] forest = a_2.a;
            for (a_3 tree : forest) {
                tree.a(msg, args);
            }
        }

        @Override
        public void a(Throwable t) {
            a_3[] forest = a_2.a;
            for (a_3 tree : forest) {
                tree.a(t);
            }
        }
    };

    /**
     * Copy-on-write snapshot. Loggers iterate it without locking, and planting publishes a new
     * array instead of changing this one.
     */
    static volatile a_3[] a = b;

    /**
     * Add a new logging tree.
     */
    public static void a(@NotNull a_3 tree) {
        if (tree == null) {
            throw new NullPointerException("tree == null");
        }
        // If d were in the forest, each call would forward back into d and recurse without end.
        if (tree == d) {
            throw new IllegalArgumentException("Cannot plant Timber into itself.");
        }
        synchronized (c) {
            c.add(tree);
            a = c.toArray(new a_3[c.size()]);
        }
    }

    public static void a(@NonNls String msg, Object... args) {
        d.a(msg, args);
    }


    public static void a(Throwable t) {
        d.a(t);
    }

    /**
     * A {@link g.a.a_2.a_3} receives log messages from {@link g.a.a_2}. Subclass and override
     * {@link #a(int, String, String, Throwable)} to implement a custom logging utility.
     */
    public abstract static class a_3 {
        final ThreadLocal<String> a = new ThreadLocal<String>();

        /**
         * Logs a message and/or a throwable with a severity and tag. If the log message is loggable,
         * {@link #a(int, String, String, Throwable)} is called.
         *
         * @param priority Log level.
         * @param t Throwable to log. May be {@code null}.
         * @param message Message to log. May be {@code null} or format string.
         * @param args Format arguments.
         */
        private void a(int priority, Throwable t, String message, Object... args) {
            // The tag is taken before the loggable check, so a skipped message still clears it.
            String tag = a();
            if (!a(tag, priority)) {
                return;
            }

            // An empty message counts as null. It is dropped, or it is replaced by the stack trace
            // when a throwable is given.
            if (message != null && message.length() == 0) {
                message = null;
            }
            if (message == null) {
                if (t == null) {
                    return; // Swallow message if it's null and there's no throwable.
                }
                message = b(t);
            } else {
                // Formatting runs only with args, so "50%" with no args is logged as is. With
                // args, "a %s" and "x" give "a x", then a newline and the stack trace if t is set.
                if (args != null && args.length > 0) {
                    message = b(message, args);
                }
                if (t != null) {
                    message += "\n" + b(t);
                }
            }

            a(priority, tag, message, t);
        }

        private String b(Throwable t) {
            StringWriter sw = new StringWriter(256);
            PrintWriter pw = new PrintWriter(sw, false);
            t.printStackTrace(pw);
            pw.flush();
            return sw.toString();
        }

        @Nullable
        String a() {
            // A per-thread tag applies to one message only; it is removed on read.
            String tag = a.get();
            if (tag != null) {
                a.remove();
            }
            return tag;
        }

        /**
         * Write a log message to its destination.
         *
         * @param priority Log level.
         * @param tag Explicit tag. May be {@code null}.
         * @param message Formatted log message.
         * @param t Accompanying exceptions. May be {@code null}.
         */
        protected abstract void a(int priority, @Nullable String tag, @NotNull String message, @Nullable Throwable t);

        /**
         * Log at {@code INFO} level.
         */
        public void a(String message, Object... args) {
            a(Log.INFO, null, message, args);
        }

        /**
         * Log a throwable at {@code ERROR} level.
         */
        public void a(Throwable t) {
            // The null message makes the stack trace the message text.
            a(Log.ERROR, t, null);
        }

        /** Return whether a message at {@code priority} should be logged. */
        @Deprecated
        protected boolean a(int priority) {
            // By default every priority is logged. Subclasses filter by overriding a(String, int).
            return true;
        }

        /** Return whether a message at {@code priority} or {@code tag} should be logged. */
        protected boolean a(@Nullable String tag, int priority) {
            return a(priority);
        }

        /** Format a log message with optional format args. */
        protected String b(@NotNull String message, @NotNull Object[] args) {
            return String.format(message, args);
        }
    }
}
