package nl.briberel.hotspot.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Delivers every event on the main thread, whichever thread posts it.
 */
public class MainThreadBus extends com.squareup.otto.Bus {

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void unregister(Object object) {
        try {
            super.unregister(object);
        } catch (IllegalArgumentException exception) {
            // Objects the bus rejects are ignored.
            exception.printStackTrace();
        }
    }

    @Override
    public void post(final Object event) {
        // Calls from other threads are re-posted to the main looper and handled there in posting
        // order.
        if (Looper.myLooper() == Looper.getMainLooper()) {

            super.post(event);

        } else {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    // Calls post again rather than super.post; on the main thread it takes the
                    // first branch.
                    post(event);
                }
            });
        }
    }
}
