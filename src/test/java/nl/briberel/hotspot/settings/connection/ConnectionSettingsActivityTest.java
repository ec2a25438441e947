/*
 * Checks the connection settings switches for one logged-in account. Each switch must store its
 * choice and remove the saved Wi-Fi networks of the kind it turns off. Manual mode hides the
 * automatic details, and the settings screen shows the new type after a resume. An account whose
 * username has no provider address gets FON off and its switch hidden.
 */
package nl.briberel.hotspot.settings.connection;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import nl.briberel.hotspot.R;
import nl.briberel.hotspot.settings.SettingsActivity;
import nl.briberel.hotspot.settings.SettingsTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ConnectionSettingsActivityTest extends SettingsTestBase {

    @Test
    public void switchesStoreTheChoiceAndRemoveTheirNetworks() {
        // Logging in with this username makes automatic connection, FON and premium all start
        // switched on.
        logIn("jan.jansen@hotspot-mail.example", "Welkom2024");
        ActivityController<SettingsActivity> settings = openSettings();
        ConnectionSettingsActivity connection = open(settings.get(), R.id.connection_type_settings);
        assertTrue(switchOf(connection, R.id.connection_type_automatic).isChecked());
        assertTrue(switchOf(connection, R.id.hotspot_fon).isChecked());
        assertTrue(switchOf(connection, R.id.hotspot_premium).isChecked());

        // Saved after the screen opens, so each switch change can be seen removing its own
        // networks.
        saveNetworks("CityWifi", "KPN Fon", "Telekom_FON", "Thuis");
        switchOf(connection, R.id.hotspot_fon).performClick();
        assertFalse(preferences.isFonHotspot());
        // FON off removes the two FON networks and leaves the others.
        assertEquals(Arrays.asList("CityWifi", "Thuis"), savedNetworks());
        switchOf(connection, R.id.hotspot_premium).performClick();
        assertFalse(preferences.isPremiumHotspot());
        // Premium off then removes "CityWifi"; the network not tied to a hotspot kind stays.
        assertEquals(Arrays.asList("Thuis"), savedNetworks());

        // Saved again so switching to manual can be seen removing both kinds at once.
        saveNetworks("CityWifi", "KPN Fon");
        switchOf(connection, R.id.connection_type_automatic).performClick();
        assertTrue(preferences.isManualConnection());
        assertEquals(View.GONE, connection.automaticDetailsLayout.getVisibility());
        assertEquals(Arrays.asList("Thuis"), savedNetworks());
        // Pausing and resuming makes the settings screen read the stored type again and show
        // "Manual".
        settings.pause().resume();
        assertEquals("Manual", text(settings.get(), R.id.connection_type_value));

        // A newly opened screen starts from the stored manual choice, with the details hidden.
        connection = open(settings.get(), R.id.connection_type_settings);
        assertFalse(switchOf(connection, R.id.connection_type_automatic).isChecked());
        assertEquals(View.GONE, connection.automaticDetailsLayout.getVisibility());
        switchOf(connection, R.id.connection_type_automatic).performClick();
        assertTrue(preferences.isAutomaticConnection());
        assertEquals(View.VISIBLE, connection.automaticDetailsLayout.getVisibility());

        // Without a provider e-mail address FON stays off and cannot be switched.
        logIn("anna.smit@example.com", "Zonnebloem7");
        // Started directly with an intent, since only the FON switch state for this account is
        // checked.
        connection = start(new Intent(RuntimeEnvironment.getApplication(), ConnectionSettingsActivity.class));
        assertFalse(switchOf(connection, R.id.hotspot_fon).isChecked());
        assertEquals(View.INVISIBLE, switchOf(connection, R.id.hotspot_fon).getVisibility());
    }

    /**
     * Every setting row contains a switch with the shared id switch_button, so the lookup goes
     * through the row first.
     */
    private static CompoundButton switchOf(Activity activity, int setting) {
        return activity.findViewById(setting).findViewById(R.id.switch_button);
    }
}
