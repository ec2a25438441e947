/*
 * Applies default connection settings once a type is selected: automatic on, manual off, premium
 * on, and fon only for usernames accepted by isProviderEmail. ConnectionSettingsActivity also uses
 * isProviderEmail directly.
 */
package nl.briberel.hotspot.settings.listener.impl;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nl.briberel.hotspot.Preferences;
import nl.briberel.hotspot.settings.listener.TypeSelectionListener;

public class ProviderEmailTypeListener implements TypeSelectionListener {

    private Preferences settings;

    public ProviderEmailTypeListener(final Preferences settings) {
        this.settings = settings;
    }

    public static boolean isProviderEmail(CharSequence target) {
        Pattern p = Pattern.compile("^[A-Za-z0-9+_.-]+@hotspot-mail.example");
        Matcher m = p.matcher(target);
        // matches() requires the whole username to fit the pattern, not only a prefix.
        return m.matches();
    }

    @Override
    public void onTypeSelected(String username) {
        settings.setAutomaticConnection(true);
        settings.setManualConnection(false);
        settings.setPremiumHotspot(true);
        settings.setFonHotspot(isProviderEmail(username));
    }
}
