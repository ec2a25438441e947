/*
 * Handles Wi-Fi broadcasts and, when scan results arrive, tries to put the device on one of the
 * app's hotspot networks. onReceive injects dependencies, requires stored credentials and
 * automatic mode, and drops events within five seconds of the last handled one.
 * connectToPreferredNetwork first enables saved configurations for known networks. If none is in
 * range, it takes the first scan result from the preference-built name list and enables an open
 * configuration for it, creating one if needed. Otherwise it starts WISPrLoggerService when the
 * current SSID is a wanted name.
 */
package nl.briberel.hotspot.automaticconnect.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

import nl.briberel.hotspot.KpnApplication;
import nl.briberel.hotspot.Preferences;
import nl.briberel.hotspot.api.HotspotApi;
import nl.briberel.hotspot.automaticconnect.WISPrLoggerService;
import nl.briberel.hotspot.automaticconnect.api.WisprLoginManager;
import nl.briberel.hotspot.credentials.CredentialStore;
import nl.briberel.hotspot.utils.AppLog;
import nl.briberel.hotspot.utils.FonNetworks;
import nl.briberel.hotspot.utils.HotspotUtils;

public class NetworkScanReceiver extends BroadcastReceiver {
    private static final String TAG = NetworkScanReceiver.class.getCanonicalName();

    Preferences preferences;
    CredentialStore credentialStore;
    WisprLoginManager loginManager;
    HotspotApi hotspotApi;

    /**
     * Static so the debounce in onReceive holds across receiver instances; -1 means no event has
     * been handled yet in this process.
     */
    private static long lastScanTime = -1;

    public NetworkScanReceiver() { }

    /**
     * Returns the first saved configuration whose unquoted SSID equals the scan result's unquoted
     * SSID, or null for a null list or no match; entries with a null SSID are skipped.
     */
    private WifiConfiguration findMatchingConfiguration(List<WifiConfiguration> configurations, ScanResult scanResult) {
        WifiConfiguration preferredWifiConf = null;
        boolean foundConfig = false;

        if (configurations != null) {
            for (Iterator<WifiConfiguration> iter = configurations.iterator(); !foundConfig && iter.hasNext(); ) {
                preferredWifiConf = iter.next();

                if (preferredWifiConf.SSID != null) {
                    if (HotspotUtils.stripQuotes(preferredWifiConf.SSID).equals(HotspotUtils.stripQuotes(scanResult.SSID))) {
                        foundConfig = true;
                    }
                }

            }
        }

        return foundConfig ? preferredWifiConf : null;
    }

    private void connectToPreferredNetwork(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        if (!enableConfiguredPreferredNetwork(wifiManager)) {
            Timber.i("Enabling network");
            enableScannedNetwork(wifiManager);
        } else {
            // A saved network was enabled, so the device may already be on it; the logger service
            // starts only if the current SSID is a wanted name.
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            String ssid = HotspotUtils.stripQuotes(wifiInfo.getSSID());

            if (HotspotUtils.buildNetworkNames(preferences.isPremiumHotspot(), preferences.isFonHotspot()).contains(ssid)) {
                Timber.i("Is preferred network");

                Intent loggerServiceIntent = new Intent(context, WISPrLoggerService.class);
                loggerServiceIntent.putExtra("IS_FON_HOTSPOT", Arrays.asList(FonNetworks.fonSsids).contains(ssid));
                context.startService(loggerServiceIntent);
            }
        }
    }

    @SuppressWarnings({"ResultOfMethodCallIgnored"})
    private void enableScannedNetwork(WifiManager wifiManager) {
        ScanResult testScanResult = findPreferredScanResult(wifiManager);

        if (testScanResult != null) {
            List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
            WifiConfiguration testWifiConfiguration = findMatchingConfiguration(configuredNetworks, testScanResult);

            if (testWifiConfiguration == null) {
                // No saved configuration yet: add an open network for this SSID
                testWifiConfiguration = new WifiConfiguration();
                // WifiConfiguration expects an ASCII SSID wrapped in double quotes, while the scan
                // result's SSID is bare.
                testWifiConfiguration.SSID = "\"" + testScanResult.SSID + "\"";
                testWifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                testWifiConfiguration.status = WifiConfiguration.Status.ENABLED;
                // addNetwork returns the new network id, or -1 on failure, and enableNetwork below
                // uses that id.
                testWifiConfiguration.networkId = wifiManager.addNetwork(testWifiConfiguration);

                wifiManager.saveConfiguration();
            }

            // False enables this network without disabling the others.
            wifiManager.enableNetwork(testWifiConfiguration.networkId, false);
            Timber.i("Trying to connect to %s", testWifiConfiguration.SSID);
        } else {
            Timber.i("Wifi scan result is empty, no wanted network");
        }
    }

    /**
     * True when the saved SSID, quoted or stripped, equals the fixed name ignoring case, or
     * appears in fonSsids with exact case.
     */
    private boolean isKnownNetwork(WifiConfiguration wifiConfiguration, String ssid, List<String> fonSsids) {
        String strippedSsid = HotspotUtils.stripQuotes(wifiConfiguration.SSID);
        return "KPN".equalsIgnoreCase(wifiConfiguration.SSID) || "KPN".equalsIgnoreCase(strippedSsid) || fonSsids.contains(wifiConfiguration.SSID) || fonSsids.contains(strippedSsid);
    }

    /**
     * Returns the first scan result whose SSID, compared as reported, is in the preference-built
     * list; null for a null list or no match.
     */
    private ScanResult findPreferredScanResult(WifiManager wifiManager) {
        List<ScanResult> scanResults = wifiManager.getScanResults();
        ScanResult testScanResult = null;
        boolean found = false;

        if (scanResults != null) {
            for (Iterator<ScanResult> scanResultIter = scanResults.iterator(); !found && scanResultIter.hasNext(); ) {
                testScanResult = scanResultIter.next();
                if (HotspotUtils.buildNetworkNames(preferences.isPremiumHotspot(), preferences.isFonHotspot()).contains(testScanResult.SSID)) {
                    found = true;
                }
            }
            // Without this reset the last result examined would be returned even when none
            // matched.
            if(!found) {
                testScanResult = null;
            }
        }
        return testScanResult;
    }

    /**
     * Enables each saved known-network configuration it visits and stops after the first one whose
     * SSID is in the latest scan. Returns false when there are no saved networks, no scan results
     * or no in-range match.
     */
    private boolean enableConfiguredPreferredNetwork(WifiManager wifiManager) {
        Set<String> availableNetworks = new HashSet<>();
        List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();

        if (configuredNetworks == null || configuredNetworks.isEmpty()) {
            return false;
        }

        List<ScanResult> scanResults = wifiManager.getScanResults();

        if (scanResults == null || scanResults.isEmpty()) {
            return false;
        }

        for (ScanResult scanResult : scanResults) {
            availableNetworks.add(HotspotUtils.stripQuotes(scanResult.SSID));
        }

        Iterator<WifiConfiguration> iterator = configuredNetworks.iterator();
        List<String> fonSsids = Arrays.asList(FonNetworks.fonSsids);
        boolean requestedNetworkFound = false;

        while (!requestedNetworkFound && iterator.hasNext()) {
            WifiConfiguration wifiConfiguration = iterator.next();
            String ssid = HotspotUtils.stripQuotes(wifiConfiguration.SSID);

            // A configuration with a null SSID is removed from the system's saved networks and
            // skipped.
            if (wifiConfiguration.SSID == null) {
                AppLog.verbose(TAG, "Removing null wifiConfiguration:" + wifiConfiguration);
                wifiManager.removeNetwork(wifiConfiguration.networkId);
                continue;
            }

            if (isKnownNetwork(wifiConfiguration, ssid, fonSsids)) {
                // The loop ends as soon as this becomes true, so it marks the first known saved
                // network found in range; known networks out of range are still enabled.
                requestedNetworkFound = availableNetworks.contains(ssid);
                wifiManager.enableNetwork(wifiConfiguration.networkId, false);
            }
        }

        return requestedNetworkFound;
    }

    @SuppressWarnings({"ResultOfMethodCallIgnored"})
    @Override
    public void onReceive(final Context context, final Intent intent) {
        KpnApplication.from(context).getComponent().inject(this);

        if (credentialStore.hasCredentials() && !preferences.isManualConnection()) {
            // Example: last handled at 10000 ms, an event at 14000 ms differs by 4000, which is at
            // most 5000, and is ignored; one at 15001 ms is handled.
            long currentTimeMillis = System.currentTimeMillis();

            // Ignore scan events arriving within 5 seconds of the previous one
            if (lastScanTime != -1 && (currentTimeMillis - lastScanTime) <= 5000) {
                Timber.i("Events too close, ignoring.");
            } else {
                // Set for any handled intent, even one that is not SCAN_RESULTS_AVAILABLE_ACTION,
                // so such intents also hold off scan events for five seconds.
                lastScanTime = currentTimeMillis;

                Timber.i("Received scan intent: %s", intent.toString());

                if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
                    connectToPreferredNetwork(context);
                    // Reset afterwards, so the five-second window counts from the end of the
                    // connection work.
                    lastScanTime = System.currentTimeMillis();
                }
            }
        }
    }
}
