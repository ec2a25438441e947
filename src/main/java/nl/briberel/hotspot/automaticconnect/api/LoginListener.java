/*
 * Callbacks a login procedure uses to report completion, pass on its result and notify the user.
 */
package nl.briberel.hotspot.automaticconnect.api;

import nl.briberel.hotspot.automaticconnect.wispr.LoginResult;

public interface LoginListener {

  void onLoginComplete();

  void storeResponse(LoginResult result);

  void showNotification(String title, String message, String errorCode);
}
