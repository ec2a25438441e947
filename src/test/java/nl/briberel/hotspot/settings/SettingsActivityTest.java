/*
 * Logs in an account, opens settings through the map's toolbar, and checks the shown username,
 * connection type and version. Each row must open its screen, and the two contact rows must open a
 * web address through ACTION_VIEW.
 */
package nl.briberel.hotspot.settings;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;

import nl.briberel.hotspot.R;
import nl.briberel.hotspot.settings.FAQ.views.FaqContentActivity;
import nl.briberel.hotspot.settings.account.AccountOverviewActivity;
import nl.briberel.hotspot.settings.connection.ConnectionSettingsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsActivityTest extends SettingsTestBase {

    @Test
    public void showsTheAccountAndOpensEachRow() {
        logIn("anna.smit@example.com", "Zonnebloem7");
        SettingsActivity settings = openSettings().get();
        assertEquals("anna.smit@example.com", text(settings, R.id.username));
        // "Automatic" comes from the connection defaults that logIn stores for this username.
        assertEquals("Automatic", text(settings, R.id.connection_type_value));
        assertEquals("Version 1.0", text(settings, R.id.app_version));

        assertTrue(open(settings, R.id.account) instanceof AccountOverviewActivity);
        assertTrue(open(settings, R.id.connection_type_settings) instanceof ConnectionSettingsActivity);
        assertTrue(open(settings, R.id.frequently_asked_questions) instanceof FaqContentActivity);
        assertEquals(Uri.parse("https://www.hotspot-provider.example/service"), viewed(settings, R.id.service_contact));
        assertEquals(Uri.parse("https://www.hotspot-provider.example/forum"), viewed(settings, R.id.visit_the_forum));
    }

    private static Uri viewed(SettingsActivity settings, int row) {
        settings.findViewById(row).performClick();
        idle();
        // Reads the start this click recorded. The earlier open calls have already followed their
        // own starts.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getData();
    }
}
