/*
 * A static logging front end. plant registers Tree implementations, and Timber.i and Timber.e
 * forward through TREE_OF_SOULS to every planted tree. Planting copies the locked FOREST list into
 * the volatile forestAsArray, and logging reads only that array, so logging takes no lock. Each
 * Tree turns a call into one log call through prepareLog. prepareLog takes the thread's one-shot
 * tag, asks isLoggable, drops an empty message that has no throwable, formats args and appends the
 * stack trace.
 */
package timber.log;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Helper class which logs to all planted {@link Timber.Tree}s.
 */
public final class Timber {

    /**
     * Shared empty array, so the forest is never null before the first tree is planted.
     */
    private static final Tree[] TREE_ARRAY_EMPTY = new Tree[0];
    /**
     * Guarded by its own monitor; forestAsArray is rebuilt from it on every plant.
     */
    private static final List<Tree> FOREST = new ArrayList<Tree>();

    /**
     * A view into the planted trees as a tree itself.
     */
    private static final Tree TREE_OF_SOULS = new Tree() {
        @Override
        protected void log(int priority, String tag, @NotNull String message, Throwable t) {
            // This tree only forwards to the planted trees and never writes itself.
            throw new AssertionError("Missing override for log method.");
        }

        @Override
        public void i(String msg, Object... args) {
            // The volatile field is read once, so the loop sees one snapshot even if a tree is
            // planted meanwhile.
            Tree[] forest = forestAsArray;
            // Trees run in planting order, and a tree that throws stops the ones after it.
            for (Tree tree : forest) {
                tree.i(msg, args);
            }
        }

        @Override
        public void e(Throwable t) {
            // Takes the same snapshot as i does, so a tree sees only calls made after its planting
            // has published the new array.
            Tree[] forest = forestAsArray;
            for (Tree tree : forest) {
                tree.e(t);
            }
        }
    };

    /**
     * Copy-on-write snapshot. Loggers iterate it without locking, and planting publishes a new
     * array instead of changing this one.
     */
    static volatile Tree[] forestAsArray = TREE_ARRAY_EMPTY;

    /**
     * Add a new logging tree.
     */
    public static void plant(@NotNull Tree tree) {
        if (tree == null) {
            throw new NullPointerException("tree == null");
        }
        // If TREE_OF_SOULS were in the forest, each call would forward back into d and recurse without end.
        if (tree == TREE_OF_SOULS) {
            throw new IllegalArgumentException("Cannot plant Timber into itself.");
        }
        // The lock keeps two racing plants from losing a tree, and taking the copy under it means
        // each published array matches the list.
        synchronized (FOREST) {
            FOREST.add(tree);
            // A new array each time, so a logger still looping over the old one is unaffected.
            forestAsArray = FOREST.toArray(new Tree[FOREST.size()]);
        }
    }

    /**
     * Logs at INFO on every planted tree; with none planted, it does nothing.
     */
    public static void i(@NonNls String msg, Object... args) {
        TREE_OF_SOULS.i(msg, args);
    }


    /**
     * Logs the throwable's stack trace at ERROR on every planted tree.
     */
    public static void e(Throwable t) {
        TREE_OF_SOULS.e(t);
    }

    /**
     * A {@link Tree} receives log messages from {@link Timber}. Subclass and override
     * {@link #log(int, String, String, Throwable)} to implement a custom logging utility.
     */
    public abstract static class Tree {
        /**
         * When the thread has no value here, getTag returns null and log receives a null tag.
         */
        final ThreadLocal<String> explicitTag = new ThreadLocal<String>();

        /**
         * Logs a message and/or a throwable with a severity and tag. If the log message is loggable,
         * {@link #log(int, String, String, Throwable)} is called.
         *
         * @param priority Log level.
         * @param t Throwable to log. May be {@code null}.
         * @param message Message to log. May be {@code null} or format string.
         * @param args Format arguments.
         */
        private void prepareLog(int priority, Throwable t, String message, Object... args) {
            // The tag is taken before the loggable check, so a skipped message still clears it.
            String tag = getTag();
            // Returning here skips the formatting and the building of the stack trace.
            if (!isLoggable(tag, priority)) {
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
                // For example, e(new IOException("x")) logs a message that starts with
                // "java.io.IOException: x" followed by the stack frames.
                message = getStackTraceString(t);
            } else {
                // Formatting runs only with args, so "50%" with no args is logged as is. With
                // args, "a %s" and "x" give "a x", then a newline and the stack trace if t is set.
                if (args != null && args.length > 0) {
                    message = formatMessage(message, args);
                }
                if (t != null) {
                    message += "\n" + getStackTraceString(t);
                }
            }

            log(priority, tag, message, t);
        }

        private String getStackTraceString(Throwable t) {
            // 256 is only the starting capacity; the buffer grows for longer traces.
            StringWriter sw = new StringWriter(256);
            PrintWriter pw = new PrintWriter(sw, false);
            // printStackTrace includes the cause chain and any suppressed exceptions, so all of
            // them end up in one string.
            t.printStackTrace(pw);
            pw.flush();
            return sw.toString();
        }

        @Nullable
        String getTag() {
            // A per-thread tag applies to one message only; it is removed on read.
            String tag = explicitTag.get();
            if (tag != null) {
                explicitTag.remove();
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
        protected abstract void log(int priority, @Nullable String tag, @NotNull String message, @Nullable Throwable t);

        /**
         * Log at {@code INFO} level.
         */
        public void i(String message, Object... args) {
            // With a null throwable only the message is logged, formatted when args are given.
            prepareLog(Log.INFO, null, message, args);
        }

        /**
         * Log a throwable at {@code ERROR} level.
         */
        public void e(Throwable t) {
            // The null message makes the stack trace the message text.
            prepareLog(Log.ERROR, t, null);
        }

        /** Return whether a message at {@code priority} should be logged. */
        @Deprecated
        protected boolean isLoggable(int priority) {
            // By default every priority is logged. Subclasses filter by overriding isLoggable(String, int).
            return true;
        }

        /** Return whether a message at {@code priority} or {@code tag} should be logged. */
        protected boolean isLoggable(@Nullable String tag, int priority) {
            // By default the tag is ignored and the priority-only check decides, so overriding
            // either method filters messages.
            return isLoggable(priority);
        }

        /** Format a log message with optional format args. */
        protected String formatMessage(@NotNull String message, @NotNull Object[] args) {
            // String.format uses the default locale and throws IllegalFormatException when the
            // args do not fit the pattern, for example "%d" with "x".
            return String.format(message, args);
        }
    }
}
