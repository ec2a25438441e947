/*
 * Stateless string helpers. One normalizes an SSID as the system reports it, one builds the list
 * of network names to look for, one cuts the WISPr XML block out of a portal page, and one tests
 * for an https URL.
 */
package nl.briberel.hotspot.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Helpers for hotspot SSIDs and the WISPr pages of hotspot portals.
 */
public class HotspotUtils {

    /**
     * Removes one pair of surrounding double quotes, as the system puts around SSIDs. Anything
     * else, null included, is returned unchanged.
     */
    public static String stripQuotes(String ssid) {
        // For example, "\"Home\"" gives Home. A lone quote character has length 1 and is returned
        // as is.
        if (ssid != null && ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * The hotspot SSIDs enabled in the settings: the premium network and/or the FON networks.
     */
    public static List<String> buildNetworkNames(boolean premium, boolean fon) {
        // Builds a new list on every call, with the premium name first; both flags false give an
        // empty list.
        List<String> networks = new ArrayList<>();
        if (premium) {
            networks.add("CityWifi");
        }
        if (fon) {
            // The fonSsids entries are appended in their array order.
            networks.addAll(Arrays.asList(FonNetworks.fonSsids));
        }
        return networks;
    }

    /**
     * Returns the WISPAccessGatewayParam element of a portal page, from its start tag up to and
     * including its end tag, or null when the page has none.
     */
    public static String extractWispParam(String page) {
        if (page == null) {
            return null;
        }
        int start = page.indexOf("<WISPAccessGatewayParam");
        if (start < 0) {
            return null;
        }
        String endTag = "</WISPAccessGatewayParam>";
        // Searching from start skips any end tag that comes earlier, and only the first element is
        // returned. A missing end tag gives null.
        int end = page.indexOf(endTag, start);
        if (end < 0) {
            return null;
        }
        return page.substring(start, end + endTag.length());
    }

    /**
     * True only for an https URL.
     */
    public static boolean isSecureHotspotUrl(String url) {
        return url != null && url.trim().toLowerCase(Locale.US).startsWith("https://");
    }
}
