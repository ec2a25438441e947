/*
 * Runs logout twice, once plainly and once after a WISPr hotspot login. The account screen must
 * show the stored credentials. Logout must clear them and the logoff URL, remove only the hotspot
 * networks, and keep the hotspot list timestamp and the tour flag. It must then restart at the
 * main activity, where the flow shows only its start page.
 */
package nl.briberel.hotspot.settings.account;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import nl.briberel.hotspot.MainActivity;
import nl.briberel.hotspot.R;
import nl.briberel.hotspot.automaticconnect.WISPrLoggerService;
import nl.briberel.hotspot.settings.SettingsTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AccountOverviewActivityTest extends SettingsTestBase {

    @Test
    public void logoutLogsOffRemovesTheHotspotNetworksAndStartsOver() throws Exception {
        // Saved once before the loop, so this network must survive both logouts.
        saveNetworks("Thuis");
        for (boolean wisprLogin : new boolean[] {false, true}) {
            logIn("anna.smit@example.com", "Zonnebloem7");
            // Saved again on each pass because the previous logout removed them.
            saveNetworks("CityWifi", "KPN Fon", "Telekom_FON");
            AccountOverviewActivity account = open(openSettings().get(), R.id.account);
            assertEquals("anna.smit@example.com", text(account, R.id.username));
            assertEquals("Zonnebloem7", text(account, R.id.password));

            if (wisprLogin) {
                // With the service as listener, login performs the WISPr login and stores a logoff
                // URL, which is polled for.
                account.automaticConnectManager.setListener(Robolectric.setupService(WISPrLoggerService.class));
                account.automaticConnectManager.login("anna.smit@example.com", "Zonnebloem7");
                waitFor("the logoff URL", () -> !preferences.getString("LOGOFF_URL").isEmpty());
                // The check answers 204 while the hotspot session is open. After logout it is
                // expected to answer 200.
                assertEquals(204, connectivityCheck());
            }
            waitFor("the hotspot list", () -> preferences.getHotspotTimestamp() > 0);
            // Taken only after the list is stored, so the later compare shows that logout leaves
            // it as it is.
            long hotspotTimestamp = preferences.getHotspotTimestamp();
            account.findViewById(R.id.logout_link).performClick();
            waitFor("the hotspot networks removed", () -> savedNetworks().equals(Arrays.asList("Thuis")));
            assertEquals(200, connectivityCheck());

            assertFalse(credentials.hasCredentials());
            assertEquals("", preferences.getString("LOGOFF_URL"));
            assertEquals(hotspotTimestamp, preferences.getHotspotTimestamp());
            assertTrue(preferences.isPresentationFlowDone());
            Activity main = follow(account);
            assertTrue(main instanceof MainActivity);
            // The flow reached from main holds one page because the tour flag survived logout.
            ViewPager pager = follow(main).findViewById(R.id.view_pager);
            assertEquals(1, pager.getAdapter().getCount());
        }
    }

    private static int connectivityCheck() throws Exception {
        URL check = new URL("http://connectivitycheck.gstatic.com/generate_204");
        return ((HttpURLConnection) check.openConnection()).getResponseCode();
    }
}
