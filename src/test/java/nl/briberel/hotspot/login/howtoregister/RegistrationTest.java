/*
 * Walks from the presentation flow's register button to the product choice screen and its two
 * products. The test checks that the FAQ link opens the FAQ and that each activation button sends
 * the right intent: a browser view for one product and an SMS compose for the other. It also
 * checks that toolbar navigation finishes each screen. tap consumes the next started intent, so
 * each check reads only what that click launched.
 */
package nl.briberel.hotspot.login.howtoregister;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import org.junit.Test;

import nl.briberel.hotspot.AppTestBase;
import nl.briberel.hotspot.R;
import nl.briberel.hotspot.settings.FAQ.views.FaqContentActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegistrationTest extends AppTestBase {

    /**
     * Returns the next started intent and removes it from the queue, or returns null when the
     * click started nothing.
     */
    private static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The toolbar's navigation icon is its only ImageButton child. Clicking it must finish the
     * activity. A toolbar without one fails the test.
     */
    private static void assertChevronGoesBack(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick();
                idle();
                assertTrue(activity.isFinishing());
                return;
            }
        }
        throw new AssertionError("no navigation button");
    }

    @Test
    public void registerOpensTheProductScreensAndTheirActivations() {
        FragmentActivity flow = follow(follow(launch()));
        // Four next taps move the flow to the page that shows the register button.
        for (int page = 0; page < 4; page++) {
            tap(flow, R.id.navigation_next);
        }
        flow.findViewById(R.id.register_button).performClick();
        idle();
        ChooseYourProductActivity choose = follow(flow);
        assertEquals(FaqContentActivity.class.getName(), tap(choose, R.id.faq_link).getComponent().getClassName());

        choose.findViewById(R.id.all_in_one_product).performClick();
        AllInOneProductActivity allInOne = follow(choose);
        Intent browser = tap(allInOne, R.id.activation_button);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse(allInOne.getString(R.string.redirect_url_all_in_one_product)), browser.getData());
        assertChevronGoesBack(allInOne);

        choose.findViewById(R.id.sim_only_product).performClick();
        SimOnlyProductActivity simOnly = follow(choose);
        Intent sms = tap(simOnly, R.id.activation_button);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals(Uri.parse("smsto:5550"), sms.getData());
        assertEquals("wifi aan", sms.getStringExtra("sms_body"));
        // After starting the SMS compose, the SIM-only screen finishes, while the product choice
        // screen stays open.
        assertTrue(simOnly.isFinishing());

        assertFalse(choose.isFinishing());
        assertChevronGoesBack(choose);
    }
}
