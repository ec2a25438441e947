/*
 * Listens for connectivity broadcasts and starts WISPrLoggerService once Wi-Fi has connected to an
 * SSID in the list built from the isPremiumHotspot and isFonHotspot preferences. The service
 * intent carries an IS_FON_HOTSPOT flag, true when that SSID is in FonNetworks.fonSsids. Injection
 * runs only after a Wi-Fi connection is confirmed, so preferences stays unset on every other
 * broadcast.
 */
package nl.briberel.hotspot.automaticconnect.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.Arrays;

import nl.briberel.hotspot.KpnApplication;
import nl.briberel.hotspot.Preferences;
import nl.briberel.hotspot.automaticconnect.WISPrLoggerService;
import nl.briberel.hotspot.utils.FonNetworks;
import nl.briberel.hotspot.utils.HotspotUtils;

public class NetworkConnectivityReceiver extends BroadcastReceiver {
    Preferences preferences;

    public NetworkConnectivityReceiver() {
    }

    private boolean isWifiConnected(Intent intent) {
        NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
        // A missing NetworkInfo extra, a network that is not yet connected, or a non-Wi-Fi type
        // each give false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (isWifiConnected(intent)) {
            KpnApplication.from(context).getComponent().inject(this);

            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                // getSSID reports the name in double quotes, so the quotes are stripped before
                // matching the plain names in the list.
                String ssid = HotspotUtils.stripQuotes(wifiInfo.getSSID());

                if (HotspotUtils.buildNetworkNames(preferences.isPremiumHotspot(), preferences.isFonHotspot()).contains(ssid)) {
                    Intent loggerServiceIntent = new Intent(context, WISPrLoggerService.class);
                    loggerServiceIntent.putExtra("IS_FON_HOTSPOT", Arrays.asList(FonNetworks.fonSsids).contains(ssid));
                    context.startService(loggerServiceIntent);
                }
            }
        }
    }
}
