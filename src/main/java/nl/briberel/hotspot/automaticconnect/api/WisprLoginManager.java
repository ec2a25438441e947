package nl.briberel.hotspot.automaticconnect.api;

import java.util.List;

/**
 * Public API between wispr implementation and other components. This interface provides the
 * functionality to login into a wispr hotspot or logoff from one.
 */
public interface WisprLoginManager {

  void login(String username, String password);

  /**
   * Operators name the saved networks to remove once logoff has been attempted.
   */
  void logoff(List<String> operators);

  void setListener(LoginListener listener);
}
