/*
 * Declares the key-value settings the app reads and writes: connection modes, hotspot flags, a
 * hotspot timestamp with its expiry check, and whether the presentation flow is done.
 */
package nl.briberel.hotspot;

/**
 * Public api for preference manager
 */
public interface Preferences {

    void clear();

    String getString(String key);

    void setHotspotTimestamp(long time);

    void setAutomaticConnection(boolean state);

    void setManualConnection(boolean state);

    boolean isAutomaticConnection();

    void setFonHotspot(boolean state);

    boolean isManualConnection();

    void setPremiumHotspot(boolean state);

    boolean isFonHotspot();

    void setPresentationFlowDone(boolean presentationFlowDone);

    boolean isPremiumHotspot();

    long getHotspotTimestamp();

    /**
     * PreferencesStore treats a timestamp older than a week, or one never stored, as expired.
     */
    boolean isHotspotExpired();

    boolean isPresentationFlowDone();

    void putString(String key, String value);
}
