/*
 * Walks the introduction tour from app launch through its four pages to the start screen. On each
 * page it checks the title, message, image, title font and back button, and that the done flag in
 * the default shared preferences is still unset. It also checks that back and next move one page,
 * and that the flag is set only once the start screen is reached. The start screen must refuse
 * touches and open login. A second launch after that shows only the start screen, because the
 * stored flag is read again.
 */
package nl.briberel.hotspot.presentationflow;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;

import nl.briberel.hotspot.AppTestBase;
import nl.briberel.hotspot.Preferences;
import nl.briberel.hotspot.PreferencesStore;
import nl.briberel.hotspot.R;
import nl.briberel.hotspot.login.LoginActivity;
import nl.briberel.hotspot.utils.FontCache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PresentationFlowTest extends AppTestBase {

    /**
     * One row per tour page in page order: title string, message string, drawable. The loop below
     * taps next once per row, so the row count decides how many taps reach the start screen.
     */
    private static final int[][] TOUR = {
            {R.string.presentation_flow_screen1_title, R.string.presentation_flow_screen1_message, R.drawable.tour_1},
            {R.string.presentation_flow_screen2_title, R.string.presentation_flow_screen2_message, R.drawable.tour_2},
            {R.string.presentation_flow_screen3_title, R.string.presentation_flow_screen3_message, R.drawable.tour_3},
            {R.string.presentation_flow_screen4_title, R.string.presentation_flow_screen4_message, R.drawable.tour_4}};

    private static PresentationFlowActivity openFlow() {
        // The flow is reached two activity starts after launch. The same chain opens it again
        // later, after the flag is set.
        return follow(follow(launch()));
    }

    private static View page(PresentationFlowActivity flow) {
        CustomViewPager pager = flow.findViewById(R.id.view_pager);
        // Asks the adapter for the item at the current position and uses that fragment's view, so
        // each check reads the page being shown and not a neighbour the pager keeps built off
        // screen.
        Fragment shown = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return shown.getView();
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs posted work after the click, such as a page change or an activity start, so the
        // next assertion sees its result.
        idle();
    }

    @Test
    public void tourLeadsToTheStartScreenOnce() {
        PresentationFlowActivity flow = openFlow();
        View back = flow.findViewById(R.id.navigation_back);
        // Reads the flag from the same default shared preferences the flow writes, so the flow's
        // writes are visible here.
        Preferences settings = new PreferencesStore(PreferenceManager.getDefaultSharedPreferences(flow));

        for (int i = 0; i < TOUR.length; i++) {
            View page = page(flow);
            TextView title = page.findViewById(R.id.title);
            assertEquals(flow.getString(TOUR[i][0]), title.getText().toString());
            assertEquals(flow.getString(TOUR[i][1]), ((TextView) page.findViewById(R.id.message)).getText().toString());
            ImageView image = page.findViewById(R.id.image);
            assertEquals(TOUR[i][2], shadowOf(image.getDrawable()).getCreatedFromResId());
            assertSame(FontCache.getTypeface(flow, "KPNMetric_Bold.otf"), title.getTypeface());
            // Back is hidden only on the first page: GONE at i = 0 and VISIBLE on pages 2 to 4.
            assertEquals(i == 0 ? View.GONE : View.VISIBLE, back.getVisibility());
            // Still false on the last tour page; only the next tap after it may set the flag.
            assertFalse(settings.isPresentationFlowDone());
            // On the second page, back returns to page one and hides back again. The extra next
            // restores page two, so the next tap at the end of this iteration still advances the
            // loop as usual.
            if (i == 1) {
                tap(flow, R.id.navigation_back);
                assertEquals(flow.getString(TOUR[0][0]), ((TextView) page(flow).findViewById(R.id.title)).getText().toString());
                assertEquals(View.GONE, back.getVisibility());
                tap(flow, R.id.navigation_next);
            }
            tap(flow, R.id.navigation_next);
        }

        // After four next taps the pager shows the start screen instead of a fifth tour page.
        View start = page(flow);
        assertEquals(flow.getString(R.string.welcome_title), ((TextView) start.findViewById(R.id.welcome_title)).getText().toString());
        assertEquals(flow.getString(R.string.welcome_subtitle), ((TextView) start.findViewById(R.id.welcome_subtitle)).getText().toString());
        assertTrue(settings.isPresentationFlowDone());
        assertEquals(View.GONE, flow.findViewById(R.id.navigation_container).getVisibility());
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
        // onTouchEvent returning false for a down event means the pager will not start a swipe
        // back into the tour.
        assertFalse(((CustomViewPager) flow.findViewById(R.id.view_pager)).onTouchEvent(down));
        start.findViewById(R.id.login_button).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(flow).getNextStartedActivity().getComponent().getClassName());

        // With the flag stored, the adapter holds just the start page and the navigation stays
        // hidden.
        PresentationFlowActivity later = openFlow();
        CustomViewPager pager = later.findViewById(R.id.view_pager);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(View.GONE, later.findViewById(R.id.navigation_container).getVisibility());
        assertTrue(page(later).findViewById(R.id.welcome_title).isShown());
    }
}
