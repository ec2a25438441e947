/*
 * Settings screen with three checkable rows: automatic connection, fon hotspots and premium
 * hotspots. onCreate sets up each row with a tag, its stored value and this activity as listener.
 * onSettingChanged routes the tag to a handler that writes the new state to Preferences. When a
 * row is turned off, the handler also asks NetworkRemover to drop the matching networks. The fon
 * row is enabled only for usernames that ProviderEmailTypeListener.isProviderEmail accepts.
 */
package nl.briberel.hotspot.settings.connection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.adobe.mobile.Analytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nl.briberel.hotspot.BaseActivity;
import nl.briberel.hotspot.KpnApplication;
import nl.briberel.hotspot.Preferences;
import nl.briberel.hotspot.R;
import nl.briberel.hotspot.automaticconnect.api.NetworkRemover;
import nl.briberel.hotspot.settings.customview.CheckableSettingView;
import nl.briberel.hotspot.settings.listener.impl.ProviderEmailTypeListener;
import nl.briberel.hotspot.credentials.CredentialStore;
import nl.briberel.hotspot.utils.FonNetworks;
import nl.briberel.hotspot.utils.HotspotUtils;
import nl.briberel.hotspot.utils.ToolbarUtils;

public class ConnectionSettingsActivity extends BaseActivity implements CheckableSettingView.SettingChangeListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    Preferences settings;

    @BindView(R.id.connection_type_automatic)
    CheckableSettingView connectionTypeAuto;

    @BindView(R.id.hotspot_fon)
    CheckableSettingView hotspotFon;

    @BindView(R.id.hotspot_premium)
    CheckableSettingView hotspotPremium;

    @BindView(R.id.connection_settings_automatic_details_layout)
    LinearLayout automaticDetailsLayout;

    @BindView(R.id.connection_settings_automatic_label)
    TextView connectionSettingsAutomaticLabel;

    @BindView(R.id.connection_settings_automatic_description)
    TextView connectionSettingsAutomaticDescription;

    CredentialStore credentials;

    NetworkRemover automaticConnectManager;

    public static void start(final Context context) {
        Intent intent = new Intent(context, ConnectionSettingsActivity.class);
        context.startActivity(intent);
    }

    /**
     * Rewrites the stored hotspot flags to their defaults, with fon taken from the username
     * pattern and premium on, then mirrors them into the two rows. It runs whenever automatic mode
     * is toggled, so earlier choices on those rows are reset.
     */
    private void refreshHotspotSelection() {
        settings.setFonHotspot(ProviderEmailTypeListener.isProviderEmail(credentials.getUsername()));
        settings.setPremiumHotspot(true);

        // With automatic off, the fon row follows the username pattern directly; with it on, the
        // row shows the value just stored above.
        if (!connectionTypeAuto.isChecked()){
            hotspotFon.setChecked(ProviderEmailTypeListener.isProviderEmail(credentials.getUsername()));
        } else {
            hotspotFon.setChecked(settings.isFonHotspot());
        }
        // Premium is only unchecked when automatic connection is on and premium is disabled
        hotspotPremium.setChecked(!connectionTypeAuto.isChecked() || settings.isPremiumHotspot());
    }

    /**
     * Example: unchecking the automatic row stores manual true and automatic false, hides the
     * details layout, resets the hotspot rows, and removes the fixed SSID plus every fonSsids
     * entry.
     */
    public void onAutomaticSelected() {
        // Manual and automatic are written as opposites, the pair that onCreate reads back.
        settings.setManualConnection(!connectionTypeAuto.isChecked());
        settings.setAutomaticConnection(connectionTypeAuto.isChecked());
        automaticDetailsLayout.setVisibility(connectionTypeAuto.isChecked() ? View.VISIBLE : View.GONE);
        refreshHotspotSelection();
        if (!connectionTypeAuto.isChecked()) {
            final List<String> networks = new ArrayList<>();
            networks.add("CityWifi");
            networks.addAll(Arrays.asList(FonNetworks.fonSsids));
            automaticConnectManager.removeNetworks(networks);
        }
    }

    @Override
    public void onSettingChanged(String tag) {
        // Tags must match those passed to setup in onCreate. An unknown tag is ignored, and a null
        // tag throws NullPointerException.
        if (tag.equals("automatic")) {
            onAutomaticSelected();
        } else if (tag.equals("premium")) {
            onPremiumSelected();
        } else if (tag.equals("fon")) {
            onFonSelected();
        }
    }

    public void onFonSelected() {
        settings.setFonHotspot(hotspotFon.isChecked());
        // Turning fon off removes only the fonSsids networks, not the fixed SSID.
        if (!hotspotFon.isChecked()) {
            final List<String> networks = new ArrayList<>();
            networks.addAll(Arrays.asList(FonNetworks.fonSsids));
            automaticConnectManager.removeNetworks(networks);
        }
    }

    public void onPremiumSelected() {
        settings.setPremiumHotspot(hotspotPremium.isChecked());
        // Turning premium off removes only the fixed SSID, after passing it through
        // HotspotUtils.stripQuotes.
        if (!hotspotPremium.isChecked()) {
            final List<String> networks = new ArrayList<>();
            networks.add(HotspotUtils.stripQuotes("CityWifi"));
            automaticConnectManager.removeNetworks(networks);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connection_settings);
        ButterKnife.bind(this);
        // Injection must come before the setup calls below, which read settings and credentials.
        KpnApplication.from(this).getComponent().inject(this);

        ToolbarUtils.setupToolbar(
                this,
                toolbar,
                getString(R.string.settings_connection_type),
                ToolbarUtils.NO_COLOR,
                R.color.colorPrimary,
                R.drawable.chevron_left_white_24dp, ToolbarUtils.NO_RESOURCE);

        connectionTypeAuto.setup("automatic", getString(R.string.connection_settings_type_automatic),
                settings.isAutomaticConnection(), this);
        hotspotFon.setup("fon", getString(R.string.connection_settings_kpn_fon),
                settings.isFonHotspot(), this);
        hotspotPremium.setup("premium", getString(R.string.connection_settings_kpn_premium),
                settings.isPremiumHotspot(), this);

        // Visibility comes from the manual flag, while the automatic row is checked from the
        // automatic flag. Both stored flags must stay complementary for the screen to be
        // consistent.
        automaticDetailsLayout.setVisibility(settings.isManualConnection() ? View.GONE : View.VISIBLE);
        hotspotFon.setEnabled(ProviderEmailTypeListener.isProviderEmail(credentials.getUsername()));

        Analytics.trackState("verbinden:instellingen:wifiapp", null);
    }
}
