/*
 * Shows the introduction tour and the start screen in a swipeable pager. On first run the pager
 * holds four tour pages, followed by the start screen at index 4. Once Preferences records the
 * flow as done, only the start screen is shown, with navigation hidden and swiping off. Page
 * changes drive analytics tracking and the navigation bar. Reaching index 4 records the flow as
 * done, so later launches skip the tour.
 */
package nl.briberel.hotspot.presentationflow;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.adobe.mobile.Analytics;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import nl.briberel.hotspot.KpnApplication;
import nl.briberel.hotspot.Preferences;
import nl.briberel.hotspot.R;

public class PresentationFlowActivity extends AppCompatActivity {

    @BindView(R.id.view_pager)
    CustomViewPager viewPager;

    @BindView(R.id.navigation_back)
    LinearLayout navigationBack;

    @BindView(R.id.navigation_container)
    RelativeLayout navigationContainer;

    /**
     * -1 means not yet measured; the real height is read on the first scroll callback, when the
     * layout has been measured.
     */
    private int navigationHeight = -1;
    private List<Fragment> pages;

    /**
     * Read from Preferences in onCreate before setupPages, which depends on it.
     */
    private boolean presentationShown = false;

    @Inject
    Preferences settings;

    /**
     * Builds the page list and the adapter. It must run after the views are bound and settings is
     * injected.
     */
    private void setupPages() {
        pages = new ArrayList<>();
        if (!presentationShown) {
            pages.add(PresentationFlowFragment.newInstance(
                    getString(R.string.presentation_flow_screen1_title),
                    getString(R.string.presentation_flow_screen1_message),
                    R.drawable.tour_1));
            pages.add(PresentationFlowFragment.newInstance(
                    getString(R.string.presentation_flow_screen2_title),
                    getString(R.string.presentation_flow_screen2_message),
                    R.drawable.tour_2));
            pages.add(PresentationFlowFragment.newInstance(
                    getString(R.string.presentation_flow_screen3_title),
                    getString(R.string.presentation_flow_screen3_message),
                    R.drawable.tour_3));
            pages.add(PresentationFlowFragment.newInstance(
                    getString(R.string.presentation_flow_screen4_title),
                    getString(R.string.presentation_flow_screen4_message),
                    R.drawable.tour_4));
        }

        pages.add(StartScreenFragment.newInstance());

        PresentationFlowAdapter adapter = new PresentationFlowAdapter(getSupportFragmentManager(), pages);

        viewPager.setAdapter(adapter);
        if (!presentationShown) {
            // The listener added below only sees later page changes, so navigation for position 0
            // is set up here directly.
            updateNavigation(0);

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    trackPage(position);
                    updateNavigation(position);
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    if (navigationHeight == -1) {
                        navigationHeight = navigationContainer.getMeasuredHeight();
                    }

                    // Slide the navigation bar out while scrolling from the last tour page to the start screen
                    if (position == 3 && positionOffset > 0) {
                        // Example: with a 120 px bar and positionOffset 0.5, the bottom margin
                        // becomes -60, pushing half the bar below the screen. Index 3 is the last
                        // tour page, so this number must change if tour pages are added or
                        // removed.
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) navigationContainer.getLayoutParams();
                        params.setMargins(0, 0, 0, -(int) (navigationHeight * positionOffset));
                        navigationContainer.setLayoutParams(params);
                    } else {
                        // Any other position resets the margin so the bar is fully visible again.
                        // This happens, for example, when a partial swipe toward the start screen
                        // is released and the pager settles back on index 3.
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) navigationContainer.getLayoutParams();
                        params.setMargins(0, 0, 0, 0);
                        navigationContainer.setLayoutParams(params);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            navigationContainer.setVisibility(View.GONE);
            viewPager.setSwipeEnabled(false);
        }

    }

    /**
     * Maps pager positions to analytics state names; positions outside 0 to 4 are not tracked.
     */
    private void trackPage(int page) {
        switch (page) {
            case 0:
                Analytics.trackState("p1tour:wifiapp", null);
                break;
            case 1:
                Analytics.trackState("p2tour:wifiapp", null);
                break;
            case 2:
                Analytics.trackState("p3tour:wifiapp", null);
                break;
            case 3:
                Analytics.trackState("p4tour:wifiapp", null);
                break;
            case 4:
                Analytics.trackState("start:wifiapp", null);
                break;
        }
    }

    /**
     * Position 0 hides the back button, and every position from 1 to 3 shows it. Position 4, the
     * start screen, saves the flow as done and locks the pager there by hiding navigation and
     * disabling swipe.
     */
    private void updateNavigation(int position) {

        if (position == 0) {
            navigationBack.setVisibility(View.GONE);
        } else if (position == 4) {
            settings.setPresentationFlowDone(true);
            navigationContainer.setVisibility(View.GONE);
            viewPager.setSwipeEnabled(false);
        } else {
            navigationBack.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The back button is hidden on position 0, so it cannot be clicked from the first page.
     */
    @OnClick(R.id.navigation_back)
    public void onClickNavigationBack() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
    }

    @OnClick(R.id.navigation_next)
    public void onClickNavigationNext() {
        // Moving from index 3 to 4 triggers onPageSelected, which marks the flow as done.
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_presentation);

        ButterKnife.bind(this);
        KpnApplication.from(this).getComponent().inject(this);

        // Views are bound and dependencies injected before settings is read and the pages are
        // built, since setupPages uses both.
        presentationShown = settings.isPresentationFlowDone();

        setupPages();
    }
}
