/*
 * Keeps the fragment registered on its injected Bus only between onResume and onPause; tracker
 * must be set before the first onResume or that call fails.
 */
package nl.briberel.hotspot;

import android.support.v4.app.Fragment;

import com.squareup.otto.Bus;

public class TrackedFragment extends Fragment {

    Bus tracker;

    @Override
    public void onPause() {
        super.onPause();
        tracker.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        tracker.register(this);
    }

}
