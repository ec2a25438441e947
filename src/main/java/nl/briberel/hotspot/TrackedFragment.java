package nl.briberel.hotspot;

import android.support.v4.app.Fragment;

import com.c.a.b_2;

public class TrackedFragment extends Fragment {

    b_2 tracker;

    @Override
    public void onPause() {
        super.onPause();
        tracker.b(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        tracker.a(this);
    }

}
