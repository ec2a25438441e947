/*
 * Logs the stored account into a Wi-Fi hotspot's WISPr login in the background and shows the
 * outcome as a notification. onHandleIntent first injects loginManager and preferences, builds the
 * username, registers this service as the login listener and hands off to loginOnWifiNetwork. On
 * API 21 and up, that method waits for a Wi-Fi network, binds the process to it and only then
 * calls login. The login manager answers through the LoginListener methods: showNotification posts
 * or replaces notification 0, onLoginComplete cancels it, and storeResponse reports the Wi-Fi as
 * working after a successful login on API 23 and up.
 */
package nl.briberel.hotspot.automaticconnect;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.adobe.mobile.Analytics;

import java.util.HashMap;

import nl.briberel.hotspot.KpnApplication;
import nl.briberel.hotspot.MainActivity;
import nl.briberel.hotspot.R;
import nl.briberel.hotspot.automaticconnect.api.LoginListener;
import nl.briberel.hotspot.automaticconnect.api.WisprLoginManager;
import nl.briberel.hotspot.automaticconnect.wispr.LoginResult;
import nl.briberel.hotspot.credentials.CredentialStore;
import nl.briberel.hotspot.settings.FAQ.models.FaqDetail;
import nl.briberel.hotspot.settings.FAQ.models.FaqRepository;
import nl.briberel.hotspot.settings.FAQ.views.FaqDetailActivity;
import nl.briberel.hotspot.utils.AppLog;
import nl.briberel.hotspot.utils.WisprMessages;

public class WISPrLoggerService extends IntentService implements LoginListener {

    private static final String LOG_TAG = WISPrLoggerService.class.getCanonicalName();

    /**
     * Filled by member injection at the start of onHandleIntent and null before that, so nothing
     * may use it earlier.
     */
    WisprLoginManager loginManager;

    /**
     * Supplies the username and password; it is injected together with loginManager.
     */
    CredentialStore preferences;

    /**
     * The system creates the service through this no-argument constructor; the string names the
     * IntentService worker thread.
     */
    public WISPrLoggerService() {
        super("WISPrLoggerService");
    }

    public WISPrLoggerService(String name) {
        super(name);
    }

    /**
     * Builds the tap action. It opens MainActivity by default, or FaqDetailActivity carrying the
     * FaqDetail when faqKey is non-null and the repository finds it, so an unknown key still opens
     * the app.
     */
    private PendingIntent createPendingIntent(String faqKey) {

        Intent intent = new Intent(this, MainActivity.class);

        if (faqKey != null) {

            FaqRepository faqRepository = new FaqRepository();
            FaqDetail detail = faqRepository.findDetail(this, faqKey);

            if (detail != null) {
                intent = new Intent(this, FaqDetailActivity.class);
                intent.putExtra(getString(R.string.FaqDetailParcelable), detail);
            }
        }

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // extras, so the FAQ detail of the latest notification wins.
        return PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * On API 21 and up the login runs later, inside a network callback rather than on the worker
     * thread, so onHandleIntent may return before it starts. Older versions log in at once over
     * whatever route is current.
     */
    private void loginOnWifiNetwork(final String username, final String password) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            final ConnectivityManager connectivityManager = (ConnectivityManager)
                    getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            // Once the Wi-Fi is lost the process is unbound again, so later traffic takes the
            // current network instead of failing on the lost one.
            final ConnectivityManager.NetworkCallback unbindCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onLost(Network network) {
                    // API 21 and 22 have only the static setProcessDefaultNetwork; passing null
                    // clears the binding in both branches.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        ConnectivityManager.setProcessDefaultNetwork(null);
                    } else {
                        connectivityManager.bindProcessToNetwork(null);
                    }
                    connectivityManager.unregisterNetworkCallback(this);
                }
            };
            // Route the login traffic over the Wi-Fi network once it becomes available.
            ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                            && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        // Binding before login sends the login manager's sockets over this Wi-Fi
                        // even when mobile data is the default route.
                        ConnectivityManager.setProcessDefaultNetwork(network);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        connectivityManager.bindProcessToNetwork(network);
                    }
                    connectivityManager.registerNetworkCallback(builder.build(), unbindCallback);

                    loginManager.login(username, password);

                    // Removing the callback after the first available Wi-Fi keeps a second
                    // matching network from starting another login.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        connectivityManager.unregisterNetworkCallback(this);
                }
            };
            connectivityManager.registerNetworkCallback(builder.build(), callback);
        } else {

            loginManager.login(username, password);
        }
    }

    @Override
    public void onLoginComplete() {

        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (mNotificationManager != null) {
            mNotificationManager.cancel(0);
        }
    }

    @Override
    public void showNotification(String title, String message, String faqKey) {

        NotificationManager notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null) {
            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(this)
                            .setSmallIcon(R.mipmap.ic_notification)
                            .setContentTitle(title)
                            .setContentText(message)
                            .setAutoCancel(true);

            builder.setContentIntent(createPendingIntent(faqKey));
            notificationManager.notify(0, builder.build());

            // Only a non-null message goes to Analytics, and it is always labelled connection-fail
            // whatever the title.
            if (message != null) {
                HashMap<String, Object> eventList = new HashMap<>();
                eventList.put("connection", "connection-fail");
                eventList.put("notification", message);

                Analytics.trackState("notification:wifiapp", eventList);
            }
        }
    }

    @Override
    public void storeResponse(LoginResult loginResult) {

        if (loginResult.getCode().equals(WisprMessages.WisprResponseCode.WISPR_RESPONSE_CODE_LOGIN_SUCCEEDED.getCode())
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            final ConnectivityManager connectivityManager = (ConnectivityManager)
                    getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Tells the system that this Wi-Fi has working connectivity; on API 21 and
                        // 22 the callback only unregisters.
                        connectivityManager.reportNetworkConnectivity(network, true);
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        connectivityManager.unregisterNetworkCallback(this);
                    }
                }
            };
            connectivityManager.registerNetworkCallback(builder.build(), callback);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        KpnApplication.from(this)
                .getComponent()
                .inject(this);

        AppLog.debug(LOG_TAG, "starting service, received intent:" + intent);

        if (preferences.hasCredentials()) {

            String username;

            // FON hotspots expect a prefixed username.
            if (intent.getExtras() != null && intent.getExtras().getBoolean("IS_FON_HOTSPOT")) {

                // getBoolean returns false when the extra is absent, so only an explicit true adds
                // the prefix; for example, user "abc" becomes "FON_WISPR/abc".
                username = "FON_WISPR/" + preferences.getUsername();
            } else {

                username = preferences.getUsername();
            }

            AppLog.debug(LOG_TAG, "try to login with " + username);
            // The listener is set before loginOnWifiNetwork so the result callbacks reach this
            // service.
            loginManager.setListener(this);
            String password = preferences.getPassword();

            loginOnWifiNetwork(username, password);
        }
    }
}
