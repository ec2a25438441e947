/*
 * Settings screen that shows the signed-in username, whether connecting is automatic or manual,
 * and the app version, and opens the account, connection, FAQ, service and forum pages. Views are
 * bound and fields injected in onCreate, and refreshUi runs on every onResume, so a value changed
 * on a child screen shows when the user comes back. Each click handler first records an analytics
 * action with its button label, then starts its target.
 */
package nl.briberel.hotspot.settings;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.adobe.mobile.Analytics;

import java.util.HashMap;

import nl.briberel.hotspot.BaseActivity;
import nl.briberel.hotspot.KpnApplication;
import nl.briberel.hotspot.Preferences;
import nl.briberel.hotspot.R;
import nl.briberel.hotspot.credentials.CredentialStore;
import nl.briberel.hotspot.settings.FAQ.views.FaqContentActivity;
import nl.briberel.hotspot.settings.account.AccountOverviewActivity;
import nl.briberel.hotspot.settings.connection.ConnectionSettingsActivity;
import nl.briberel.hotspot.utils.AppLog;
import nl.briberel.hotspot.utils.FontCache;
import nl.briberel.hotspot.utils.ToolbarUtils;

public class SettingsActivity extends BaseActivity {

    /**
     * Log tag for the version lookup failure in refreshUi.
     */
    private static final String TAG = SettingsActivity.class.getCanonicalName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.username)
    TextView username;

    @BindView(R.id.connection_type_value)
    TextView connectionTypeValue;

    @BindView(R.id.app_name)
    TextView appName;

    @BindView(R.id.app_version)
    TextView appVersion;

    /**
     * Injected in onCreate and read in refreshUi, which onResume runs only after onCreate.
     */
    CredentialStore accountManager;
    Preferences connectionSettings;

    private void refreshUi() {

        applyTypeface();

        username.setText(accountManager.getUsername());

        // Automatic connection on shows the auto label; off shows the manual label.
        connectionTypeValue.setText(connectionSettings.isAutomaticConnection() ? getString(R.string.settings_connection_type_auto) : getString(R.string.connection_settings_type_manual));

        try {
            // Flag 0 asks for basic package info only; if the lookup fails, the version text keeps
            // its layout value and the error is logged.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            appVersion.setText(getString(R.string.version) + " " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            AppLog.error(TAG, e.getMessage());
        }
    }

    /**
     * Every button sends the same action name; only the button parameter tells them apart.
     */
    private void trackButtonClick(String button){
        HashMap<String, Object> parameterMap = new HashMap<>();
        parameterMap.put("button", button);

        Analytics.trackAction("over:instellingen:wifiapp", parameterMap);
    }

    private void applyTypeface() {
        appName.setTypeface(FontCache.getTypeface(this, "KPNMetric_Bold.otf"));
    }

    @OnClick(R.id.account)
    public void onAccountClick() {
        trackButtonClick("account");
        startActivity(new Intent(this, AccountOverviewActivity.class));
    }

    @OnClick(R.id.connection_type_settings)
    public void onConnectionTypeSettingsClicked() {
        trackButtonClick("verbinden");
        // Started through the target's own start helper, not an Intent built here.
        ConnectionSettingsActivity.start(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);

        // Injection follows bind, and both happen before onResume calls refreshUi.
        KpnApplication.from(this).getComponent().inject(this);

        ToolbarUtils.setupToolbar(this, toolbar, getString(R.string.settings_toolbar_title), ToolbarUtils.NO_COLOR, R.color.colorPrimary, R.drawable.chevron_left_white_24dp, ToolbarUtils.NO_RESOURCE);

        Analytics.trackState("over:instellingen:wifiapp", null);
    }

    @OnClick(R.id.frequently_asked_questions)
    public void onFrequentlyAskedQuestionsClick() {
        trackButtonClick("veelgestelde vragen");
        startActivity(new Intent(this, FaqContentActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshUi();
    }

    @OnClick(R.id.service_contact)
    public void onServiceAndContactClick() {
        trackButtonClick("service & contact");
        // The URL comes from a string resource and opens in whichever app handles ACTION_VIEW; if
        // none does, startActivity throws.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.redirect_url_service_contact))));
    }

    @OnClick(R.id.visit_the_forum)
    public void onVisitTheForumClick() {
        trackButtonClick("bezoek het forum");
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.redirect_url_visit_the_forum))));
    }
}
