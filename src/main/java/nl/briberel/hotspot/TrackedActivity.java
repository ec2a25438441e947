/*
 * Registers the activity on its injected Bus in onResume and unregisters it in onPause, so tracker
 * must be injected before the activity resumes.
 */
package nl.briberel.hotspot;

import com.squareup.otto.Bus;

public class TrackedActivity extends BaseActivity {

    Bus tracker;

    @Override
    protected void onPause() {
        super.onPause();
        tracker.unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        tracker.register(this);
    }
}
