/*
 * Shared helpers for the settings tests. logIn stores an account through the same injected objects
 * the app uses and keeps them in static fields for the tests to check. openSettings reaches
 * SettingsActivity the way a user does and returns its controller so tests can pause and resume
 * it. saveNetworks and savedNetworks seed and read the Wi-Fi manager's configured networks, which
 * tests compare before and after a setting changes.
 */
package nl.briberel.hotspot.settings;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import nl.briberel.hotspot.AppTestBase;
import nl.briberel.hotspot.KpnApplication;
import nl.briberel.hotspot.Preferences;
import nl.briberel.hotspot.R;
import nl.briberel.hotspot.credentials.CredentialStore;
import nl.briberel.hotspot.settings.listener.impl.ProviderEmailTypeListener;

import static org.robolectric.Shadows.shadowOf;

/**
 * Reaches the settings screens as a logged-in user does: the launcher, then the menu icon of the
 * map's toolbar.
 */
public abstract class SettingsTestBase extends AppTestBase {

    /**
     * Static, so tests and their waitFor lambdas read the same objects. Each logIn call replaces
     * them.
     */
    protected static CredentialStore credentials;
    protected static Preferences preferences;

    /** Stores the account as login does: the credentials, then the connection defaults. */
    protected static void logIn(String username, String password) {
        // Created only to receive injected fields and never started. Its fields hand back the
        // objects the app itself uses.
        SettingsActivity parts = new SettingsActivity();
        KpnApplication.from(RuntimeEnvironment.getApplication()).getComponent().inject(parts);
        credentials = parts.accountManager;
        preferences = parts.connectionSettings;
        // subscribe runs the store operations, and their results are ignored.
        credentials.setUsername(username).subscribe();
        credentials.setPassword(password).subscribe();
        // Applies the connection choice that login makes for this username. The connection test
        // relies on one address enabling FON and another not.
        new ProviderEmailTypeListener(preferences).onTypeSelected(username);
    }

    protected static ActivityController<SettingsActivity> openSettings() {
        Activity main = follow(launch());
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // Clicks every ImageButton in the toolbar, not only the first one found.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // Robolectric records started activities without launching them. The recorded intent is
        // built into a controller, and setup takes the activity to resumed.
        return Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
    }

    /** Clicks a view and starts the activity that click started. */
    protected static <T extends Activity> T open(Activity from, int id) {
        from.findViewById(id).performClick();
        idle();
        // Idles first so the click's start is recorded before follow reads it.
        return follow(from);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void saveNetworks(String... ssids) {
        for (String ssid : ssids) {
            WifiConfiguration configuration = new WifiConfiguration();
            // Android stores a plain SSID in quotes. savedNetworks strips every quote, so "Thuis"
            // comes back as "Thuis".
            configuration.SSID = "\"" + ssid + "\"";
            wifi().addNetwork(configuration);
        }
    }

    protected static List<String> savedNetworks() {
        List<String> ssids = new ArrayList<>();
        for (WifiConfiguration configuration : wifi().getConfiguredNetworks()) {
            // Keeps the manager's order, so tests compare lists in that order.
            ssids.add(configuration.SSID.replace("\"", ""));
        }
        return ssids;
    }

    private static WifiManager wifi() {
        return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
    }
}
