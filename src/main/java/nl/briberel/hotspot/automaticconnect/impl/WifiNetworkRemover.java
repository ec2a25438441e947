/*
 * Removes saved Wi-Fi configurations whose SSID, after HotspotUtils.stripQuotes, appears in the
 * given operator list, using the system WifiManager and saving the configuration after each
 * removal.
 */
package nl.briberel.hotspot.automaticconnect.impl;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.util.List;

import nl.briberel.hotspot.automaticconnect.api.NetworkRemover;
import nl.briberel.hotspot.utils.HotspotUtils;

public class WifiNetworkRemover implements NetworkRemover {

  private static final String tag = WifiNetworkRemover.class.getCanonicalName();
  private Context context;

  public WifiNetworkRemover(Context context) {
    this.context = context;
  }

  @Override
  public void removeNetworks(List<String> operators) {
    WifiManager wifiManager =
        (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    // Returns without removing anything when the Wi-Fi service or its list of configured networks
    // is unavailable.
    if (wifiManager == null || wifiManager.getConfiguredNetworks() == null) {
      return;
    }

    for (WifiConfiguration conf : wifiManager.getConfiguredNetworks()) {
      // Entries without an SSID are skipped; the lookup is an exact, case-sensitive String match
      // against the operator list.
      if (conf.SSID != null && operators.contains(HotspotUtils.stripQuotes(conf.SSID))) {
        wifiManager.removeNetwork(conf.networkId);
        wifiManager.saveConfiguration();
      }
    }
  }
}
