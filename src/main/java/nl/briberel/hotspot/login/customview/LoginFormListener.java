/*
 * Callbacks a login form sends its host: a request to log in, then success with the username or
 * failure.
 */
package nl.briberel.hotspot.login.customview;

public interface LoginFormListener {

    void onLoginSucceeded(final String type);

    void onLoginRequested();

    void onLoginFailed();
}
