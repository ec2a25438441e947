/*
 * Drives the app's Wi-Fi automation from end to end under Robolectric. A scan broadcast makes the
 * receiver add or enable hotspot configurations. A connectivity broadcast starts
 * WISPrLoggerService, which requests Wi-Fi, logs in once the held io work is triggered, and posts
 * notification 0 when something fails. The steps share the stored credentials, the default shared
 * preferences and the shadow Wi-Fi, connectivity and notification managers. The helpers run in
 * order: credentials and scan results first, then a scan, then connectTo for the started intent,
 * then login or onWifi to run that intent.
 */
package nl.briberel.hotspot.automaticconnect;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.stream.Collectors;

import nl.briberel.hotspot.AppTestBase;
import nl.briberel.hotspot.Preferences;
import nl.briberel.hotspot.PreferencesStore;
import nl.briberel.hotspot.R;
import nl.briberel.hotspot.credentials.keystore.SecureCredentialStore;
import nl.briberel.hotspot.model.helper.DBHelper;
import nl.briberel.hotspot.settings.FAQ.views.FaqDetailActivity;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import stubs.StandInServers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The receivers and the login service they start, against the stand-in hotspot. Work on
 * Schedulers.io() runs when the test triggers it.
 */
public class AutomaticConnectTest extends AppTestBase {

    /** The receiver ignores a scan within 5 s (wall clock) of the last one it handled. */
    private static long lastScan;

    private final Application app = RuntimeEnvironment.getApplication();
    private final WifiManager wifi = app.getSystemService(WifiManager.class);
    private final ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
    private final NotificationManager nm = app.getSystemService(NotificationManager.class);
    private final Preferences settings =
            new PreferencesStore(PreferenceManager.getDefaultSharedPreferences(app));
    /**
     * Holds all work scheduled on Schedulers.io() until io.triggerActions() is called, so a test
     * can change the servers between the service starting and its request going out.
     */
    private final TestScheduler io = new TestScheduler();

    @Before
    public void holdIo() {
        // Applies to every Schedulers.io() call made after this point; the hook has to be in place
        // before any service is built.
        RxJavaHooks.setOnIOScheduler(s -> io);
    }

    @After
    public void releaseIo() {
        // Restores the default schedulers so later tests in the same JVM do not queue work on a
        // scheduler that nobody triggers.
        RxJavaHooks.reset();
    }

    @Test
    public void scanJoinsAHotspotAndTheConnectionStartsTheLogin() throws Exception {
        storeCredentials("anna.smit@example.com", "Zonnebloem7");
        inRange("Home", "CityWifi");
        freshScan();
        // The scan added an open configuration for CityWifi and enabled it, with the SSID in
        // double quotes as WifiConfiguration stores it. The scan alone started no service.
        WifiConfiguration added = wifi.getConfiguredNetworks().get(0);
        assertEquals("\"CityWifi\"", added.SSID);
        assertTrue(added.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
        assertTrue(shadowOf(wifi).isNetworkEnabled(added.networkId));
        assertNull(shadowOf(app).getNextStartedService());

        // The login service starts only when the connectivity broadcast reports Wi-Fi up. The
        // extra's default is true here, so a missing extra would also fail the check.
        Intent login = connectTo("CityWifi");
        assertEquals(WISPrLoggerService.class.getName(), login.getComponent().getClassName());
        assertFalse(login.getBooleanExtra("IS_FON_HOTSPOT", true));
    }

    @Test
    public void wisprLoginOnAHotspot() {
        storeCredentials("anna.smit@example.com", "Zonnebloem7");
        Network network = login(connectTo("CityWifi"));
        assertEquals("https://portal.hotspot-provider.example/logoff", settings.getString("LOGOFF_URL"));
        // Every registered callback hears the network come up, as the system would tell it. The
        // service then reports the network as working and binds the process to it until the
        // network is lost.
        shadowOf(cm).getNetworkCallbacks().forEach(c -> c.onAvailable(network));
        assertEquals(true, shadowOf(cm).getReportedNetworkConnectivity().get(network));
        assertEquals(network, cm.getBoundNetworkForProcess());
        lose(network);
        assertNull(cm.getBoundNetworkForProcess());

        // With the logoff URL cleared, a second login on the same SSID does not write the URL
        // again.
        settings.putString("LOGOFF_URL", "");
        login(connectTo("CityWifi"));
        assertEquals("", settings.getString("LOGOFF_URL"));
    }

    @Test
    public void failedLoginNotifiesOnceAndOpensItsFaqEntry() throws Exception {
        storeCredentials("jan.jansen@hotspot-mail.example", "Welkom2023");
        login(connectTo("KPN Fon"));
        // Credentials the server rejects produce notification 0, whose text is the code prefix
        // "(902) " followed by the message string.
        Notification shown = shown(R.string.bad_credentials_title, "(902) ",
                R.string.bad_credentials_message);
        shown.contentIntent.send();
        // Sending the notification's content intent starts the FAQ detail screen for that error
        // code.
        FaqDetailActivity faq = start(shadowOf(app).getNextStartedActivity());
        TextView title = faq.findViewById(R.id.faq_detail_title_text_view);
        assertEquals("(902) Wrong username or password", title.getText().toString());

        login(connectTo("KPN Fon"));
        // A repeated failure leaves the very same notification object in place rather than posting
        // a new one.
        assertSame(shown, shadowOf(nm).getNotification(0));

        storeCredentials("jan.jansen@hotspot-mail.example", "Welkom2024");
        login(connectTo("KPN Fon"));
        // After a successful login the notification is gone, and DBHelper no longer returns an
        // entry for code 902.
        assertNull(shadowOf(nm).getNotification(0));
        assertNull(new DBHelper(app).getErrorCode("902"));
    }

    @Test
    public void portalFailuresAreNotifiedWithTheirCause() throws Exception {
        storeCredentials("anna.smit@example.com", "Zonnebloem7");
        // Runs twice so that a failure after the earlier notification was cancelled is shown
        // again.
        for (int i = 0; i < 2; i++) {
            onWifi(connectTo("CityWifi"));
            // The servers stop after the service and Wi-Fi are up but before the queued io work
            // runs, so the login's request fails and is reported as a timeout.
            StandInServers.stop();
            io.triggerActions();
            idle();
            StandInServers.start();
            shown(R.string.sockettimeout_error_title, "(504) ", R.string.sockettimeout_error_message);
            nm.cancel(0);
        }

        // A portal page without a WISPr message is reported as such.
        StandInServers.stop();
        // Binds loopback port 80 while StandInServers is stopped. Every path answers 200 with a
        // plain page.
        HttpServer portal = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
        portal.createContext("/", exchange -> {
            byte[] page = "<html><body>Accept the terms to go online</body></html>".getBytes();
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        portal.start();
        try {
            login(connectTo("CityWifi"));
        } finally {
            // Runs even if the login throws, so the port is released and the servers are running
            // again for the checks and tests that follow.
            portal.stop(0);
            StandInServers.start();
        }
        shown(R.string.authorization_error_title, "(1024) ", R.string.authorization_error_message);
    }

    @Test
    public void scansCountWithCredentialsInAutomaticModeFiveSecondsApart() throws Exception {
        // A scan is not handled while there are no credentials or while manual mode is on. That is
        // why the scan after switching to automatic mode still counts, even though it comes within
        // 5 s of the earlier ones.
        inRange("CityWifi");
        freshScan();
        settings.setManualConnection(true);
        storeCredentials("anna.smit@example.com", "Zonnebloem7");
        scan();
        assertTrue(wifi.getConfiguredNetworks().isEmpty());

        settings.setManualConnection(false);
        scan();
        int city = wifi.getConfiguredNetworks().get(0).networkId;
        wifi.disableNetwork(city);
        // This scan falls within 5 s of the one just handled, so it is ignored and the disabled
        // network stays disabled.
        scan();
        assertFalse(shadowOf(wifi).isNetworkEnabled(city));
    }

    @Test
    public void aSavedKnownNetworkInRangeIsChosen() throws Exception {
        storeCredentials("anna.smit@example.com", "Zonnebloem7");
        int kpn = saved("KPN"), city = saved("CityWifi"), fon = saved("KPN Fon"), tk = saved("Telekom_FON");
        inRange("CityWifi", "Telekom_FON", "KPN Fon");
        // The device is already on a saved network that is in range when the scan arrives.
        on("KPN Fon");
        freshScan();
        // The scan leaves kpn and fon enabled, even though kpn is not in range, and disables the
        // in-range city and tk.
        assertTrue(shadowOf(wifi).isNetworkEnabled(kpn));
        assertFalse(shadowOf(wifi).isNetworkEnabled(city));
        assertTrue(shadowOf(wifi).isNetworkEnabled(fon));
        assertFalse(shadowOf(wifi).isNetworkEnabled(tk));
        // Unlike a scan while unconnected, this scan itself started the login service, with the
        // FON flag set.
        assertTrue(shadowOf(app).getNextStartedService().getBooleanExtra("IS_FON_HOTSPOT", false));
        // Joining an SSID that is not saved starts no service, so connectTo returns null.
        assertNull(connectTo("Home"));
    }

    /**
     * Each setter returns an observable, and subscribing to it carries out the write into the
     * preferences that the receiver and service read.
     */
    private void storeCredentials(String username, String password) {
        SecureCredentialStore store = new SecureCredentialStore(app, settings);
        store.setUsername(username).subscribe();
        store.setPassword(password).subscribe();
    }

    /**
     * Replaces the shadow's scan results with one result per SSID, all with the same capabilities,
     * signal level and frequency, so signal strength never picks between them.
     */
    private void inRange(String... ssids) {
        shadowOf(wifi).setScanResults(Arrays.stream(ssids).map(ssid -> ShadowScanResult.newInstance(
                ssid, "", "[ESS]", -50, 2412)).collect(Collectors.toList()));
    }

    /**
     * Returns the id the shadow WifiManager assigns. The configuration is only added here, not
     * enabled.
     */
    private int saved(String ssid) {
        WifiConfiguration configuration = new WifiConfiguration();
        configuration.SSID = "\"" + ssid + "\"";
        return wifi.addNetwork(configuration);
    }

    /**
     * Waits until 5.1 s after the last scan so the receiver handles this one. For example, a scan
     * 2 s ago gives a 3.1 s sleep. lastScan is static, so the wait also covers a scan from an
     * earlier test in the same run.
     */
    private void freshScan() throws InterruptedException {
        Thread.sleep(Math.max(0, lastScan + 5100 - System.currentTimeMillis()));
        scan();
    }

    /**
     * The time is recorded after every scan, even one the receiver ignored, so freshScan may wait
     * longer than needed but never less.
     */
    private void scan() {
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        idle();
        lastScan = System.currentTimeMillis();
    }

    /**
     * Sets the SSID that WifiManager reports for the current connection.
     */
    private void on(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(wifi).setConnectionInfo(info);
    }

    /** The device joins the network and the system announces it; returns the service started. */
    private Intent connectTo(String ssid) {
        on(ssid);
        // A connected Wi-Fi NetworkInfo, the extra that the connectivity broadcast carries.
        NetworkInfo wifiUp = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, wifiUp));
        idle();
        // Consumes the next started service from the shadow queue, or returns null when nothing
        // was started.
        return shadowOf(app).getNextStartedService();
    }

    /** Starts the service as the system does, lets Wi-Fi come up for it and the login end. */
    private Network login(Intent intent) {
        Network network = onWifi(intent);
        // Runs the queued io work, which is the login request. idle() then delivers its
        // main-thread results, such as notifications.
        io.triggerActions();
        idle();
        return network;
    }

    private Network onWifi(Intent intent) {
        // The Wi-Fi of an earlier login is gone by the time the device joins one again.
        lose(ShadowNetwork.newInstance(1));
        // Creates the service and delivers one start command with start id 1, as the system does
        // after startService.
        Robolectric.buildService(WISPrLoggerService.class, intent).create().startCommand(0, 1);
        // Waits until the service has registered its Wi-Fi request callback. Before that,
        // onAvailable would reach nobody.
        waitFor("the Wi-Fi request", () -> !shadowOf(cm).getNetworkCallbacks().isEmpty());
        // Uses the same id 1 as the network lost at the start, so the next call to onWifi drops
        // this network.
        Network network = ShadowNetwork.newInstance(1);
        // Only the first registered callback is told the network is available.
        callback().onAvailable(network);
        return network;
    }

    private void lose(Network network) {
        shadowOf(cm).getNetworkCallbacks().forEach(c -> c.onLost(network));
    }

    /**
     * The first registered callback, which onWifi waits for to be the service's request.
     */
    private ConnectivityManager.NetworkCallback callback() {
        return shadowOf(cm).getNetworkCallbacks().iterator().next();
    }

    /**
     * Always reads notification id 0. Its text must be the code prefix, for example "(504) ",
     * joined directly to the message string.
     */
    private Notification shown(int title, String code, int message) {
        Notification shown = shadowOf(nm).getNotification(0);
        assertEquals(app.getString(title), shadowOf(shown).getContentTitle().toString());
        assertEquals(code + app.getString(message), shadowOf(shown).getContentText().toString());
        return shown;
    }
}
