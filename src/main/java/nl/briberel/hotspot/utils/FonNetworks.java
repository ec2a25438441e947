/*
 * Holds one shared constant, fonSsids, an array of Wi-Fi network names; final fixes the array
 * reference but not its elements.
 */
package nl.briberel.hotspot.utils;

public class FonNetworks {

    /**
     * Names are kept exactly as written, including case, spaces and leading symbols such as @ and
     * _.
     */
    public final static String[] fonSsids = {
            "KPN Fon",
            "BTWiFi-with-FON",
            "OTE WiFi Fon",
            "Telekom_FON",
            "Fon WiFi",
            "FON_FREE_INTERNET",
            "HotSpot Fon",
            "JT Fon",
            "Telekom Fon",
            "FON_MTS",
            "@MWEB Fon",
            "net+ Fon",
            "FON_NETIA_FREE_INTERNET",
            "FON_ZON_FREE_INTERNET",
            "NOS_WIFI_Fon",
            "Oi WiFi Fon",
            "BELGACOM_FON",
            "PROXIMUS_FON",
            "Telekom Fon",
            "SFR WiFi FON",
            "FON_FREE_INTERNET",
            "Telstra Air",
            "Fon WiFi",
            "Vodafone-WiFi",
            "_ONOWiFi",
            "_WiFi Negocios"
    };
}
