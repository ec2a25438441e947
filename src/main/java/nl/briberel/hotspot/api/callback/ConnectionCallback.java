package nl.briberel.hotspot.api.callback;

/**
 * checkCredentials receives the username and password as plain strings.
 */
public interface ConnectionCallback {
    void syncHotspots();
    void checkCredentials(String username, String password);
}
