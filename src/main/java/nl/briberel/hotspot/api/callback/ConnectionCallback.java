package nl.briberel.hotspot.api.callback;

/**
 * onLogin receives the username and password as plain strings.
 */
public interface ConnectionCallback {
    void onConnected();
    void onLogin(String username, String password);
}
