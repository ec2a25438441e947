/*
 * Pager adapter that serves pages from the list of fragments handed in at construction: the page
 * count is the list size and page n is the n-th fragment.
 */
package nl.briberel.hotspot.presentationflow;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class PresentationFlowAdapter extends FragmentPagerAdapter {
    /**
     * Kept by reference, not copied, so the caller's list is the adapter's data.
     */
    private List<Fragment> fragments;

    public PresentationFlowAdapter(FragmentManager fragmentManager, List<Fragment> fragments){
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
