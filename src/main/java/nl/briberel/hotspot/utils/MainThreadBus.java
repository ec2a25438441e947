package nl.briberel.hotspot.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Delivers every event on the main thread, whichever thread posts it.
 */
public class MainThreadBus extends com.c.a.b_2 {

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void b(Object object) {
        try {
            super.b(object);
        } catch (IllegalArgumentException exception) {
            // Objects the bus rejects are ignored.
            exception.printStackTrace();
        }
    }

    @Override
    public void c(final Object event) {
        // Calls from other threads are re-posted to the main looper and handled there in posting
        // order.
        if (Looper.myLooper() == Looper.getMainLooper()) {

            super.c(event);

        } else {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    // Calls c again rather than super.c; on the main thread it takes the first
                    // branch.
                    c(event);
                }
            });
        }
    }
}
