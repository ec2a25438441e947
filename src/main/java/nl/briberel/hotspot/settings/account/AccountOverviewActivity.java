/*
 * Shows the signed-in account's username and password and logs the user out. onCreate binds the
 * views, then has the application component inject credentials, settings and
 * automaticConnectManager, so that onResume can read credentials each time the screen comes back.
 * Logout is reached from the logout link click. It logs off the hotspot networks, wipes
 * credentials and settings except the hotspot timestamp, and restarts the app at MainActivity.
 */
package nl.briberel.hotspot.settings.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.adobe.mobile.Analytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import nl.briberel.hotspot.BaseActivity;
import nl.briberel.hotspot.KpnApplication;
import nl.briberel.hotspot.MainActivity;
import nl.briberel.hotspot.Preferences;
import nl.briberel.hotspot.R;
import nl.briberel.hotspot.automaticconnect.api.WisprLoginManager;
import nl.briberel.hotspot.credentials.CredentialStore;
import nl.briberel.hotspot.utils.FonNetworks;
import nl.briberel.hotspot.utils.ToolbarUtils;

public class AccountOverviewActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.username)
    TextView username;

    @BindView(R.id.password)
    TextView password;

    CredentialStore credentials;

    Preferences settings;

    WisprLoginManager automaticConnectManager;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_overview);
        ButterKnife.bind(this);
        // This must run before onResume, which reads credentials through showCredentials.
        KpnApplication.from(this).getComponent().inject(this);

        ToolbarUtils.setupToolbar(
                this,
                toolbar,
                getString(R.string.settings_account_label),
                ToolbarUtils.NO_COLOR,
                R.color.colorPrimary,
                R.drawable.chevron_left_white_24dp, ToolbarUtils.NO_RESOURCE);

        Analytics.trackState("account:instellingen:wifiapp", null);

    }

    /**
     * Runs on every resume, so values changed elsewhere appear when the user comes back to this
     * screen.
     */
    private void showCredentials() {
        username.setText(credentials.getUsername());
        password.setText(credentials.getPassword());
    }

    /**
     * No id is given here; the generated binding attaches this method to R.id.logout_link.
     */
    @OnClick
    public void onLogoutLinkClick() {
        logout();
    }

    private void logout() {
        final HashMap<String, Object> values = new HashMap<>();
        values.put("button", "log-uit");

        Analytics.trackAction("account:instellingen:wifiapp", values);

        final List<String> networks = new ArrayList<>();
        networks.add("CityWifi");
        // Logs off the fixed SSID plus every fonSsids entry in one call.
        networks.addAll(Arrays.asList(FonNetworks.fonSsids));
        automaticConnectManager.logoff(networks);
        credentials.clearCredentials();
        // The hotspot timestamp survives the settings reset
        final long hotspotTimestamp = settings.getHotspotTimestamp();
        settings.clear();
        settings.setHotspotTimestamp(hotspotTimestamp);
        // Set after clear() so that the reset cannot undo it.
        settings.setPresentationFlowDone(true);
        final Intent main = new Intent(this, MainActivity.class);
        startActivity(main);
        // Finishes this activity and those below it in the task with the same affinity, so back
        // navigation cannot return to the logged-out account screen.
        finishAffinity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showCredentials();
    }
}
