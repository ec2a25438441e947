/*
 * Implements Preferences on one SharedPreferences instance and one editor created in the
 * constructor and shared by every setter. Setters write through apply, while clear uses commit;
 * getters read straight from the preferences with fixed defaults.
 */
package nl.briberel.hotspot;

import android.content.SharedPreferences;
import android.text.format.DateUtils;

public class PreferencesStore implements Preferences {

    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public PreferencesStore(SharedPreferences preferences){
        this.preferences = preferences;
        // One editor is reused, so edits from every setter go through the same object.
        this.editor = preferences.edit();
    }

    @Override
    public String getString(String key) {
        // A missing key returns an empty string rather than null.
        return preferences.getString(key, "");
    }

    @Override
    public void clear() {
        editor.clear();
        // clear uses commit, which writes synchronously, whereas the setters use apply, which
        // writes to disk asynchronously.
        editor.commit();
    }

    @Override
    public void setHotspotTimestamp(long time) {
        editor.putLong("hotspot_timestamp", time);
        editor.apply();
    }

    @Override
    public void putString(String key, String password) {
        editor.putString(key, password);
        editor.apply();
    }

    @Override
    public void setAutomaticConnection(boolean state) {
        editor.putBoolean("automatic_connection", state);
        editor.apply();
    }

    @Override
    public void setManualConnection(boolean state) {
        editor.putBoolean("manual_connection", state);
        editor.apply();
    }

    @Override
    public boolean isAutomaticConnection() {
        // Automatic connection defaults to on until a value is stored.
        return preferences.getBoolean("automatic_connection", true);
    }

    @Override
    public void setFonHotspot(boolean state) {
        editor.putBoolean("fon_hotspot", state);
        editor.apply();
    }

    @Override
    public boolean isManualConnection() {
        // Manual connection defaults to off, the opposite of automatic connection.
        return preferences.getBoolean("manual_connection", false);
    }

    @Override
    public void setPremiumHotspot(boolean state) {
        editor.putBoolean("premium_hotspot", state);
        editor.apply();
    }

    @Override
    public boolean isFonHotspot() {
        // Fon and premium hotspots both default to true when unset.
        return preferences.getBoolean("fon_hotspot", true);
    }

    @Override
    public void setPresentationFlowDone(boolean presentationFlowDone) {
        editor.putBoolean("presentation_flow_done", presentationFlowDone);
        editor.apply();
    }

    @Override
    public boolean isPremiumHotspot() {
        return preferences.getBoolean("premium_hotspot", true);
    }

    @Override
    public long getHotspotTimestamp() {
        // -1 marks a timestamp that was never stored.
        return preferences.getLong("hotspot_timestamp", -1L);
    }

    // Expired when the stored timestamp is more than seven days old.
    @Override
    public boolean isHotspotExpired() {
        // With the -1 default, now + 1 exceeds a week, so a
        // never-stored timestamp is expired.
        return System.currentTimeMillis() - getHotspotTimestamp() > DateUtils.WEEK_IN_MILLIS;
    }

    /**
     * Unset reads as false, so the presentation flow counts as not done until it is explicitly
     * stored.
     */
    @Override
    public boolean isPresentationFlowDone() {
        return preferences.getBoolean("presentation_flow_done", false);
    }
}
