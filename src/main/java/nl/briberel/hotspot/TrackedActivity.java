package nl.briberel.hotspot;

import com.c.a.b_2;

public class TrackedActivity extends BaseActivity {

    b_2 tracker;

    @Override
    protected void onPause() {
        super.onPause();
        tracker.b(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        tracker.a(this);
    }
}
