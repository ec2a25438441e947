/*
 * Collects the two response codes and the logoff URL from a parsed authentication reply through
 * the base handler's per-element callback; getCode then picks which code counts.
 */
package nl.briberel.hotspot.automaticconnect.wispr;

import android.text.TextUtils;

/**
 * SAX handler for the WISPr authentication reply. It is filled in while the reply XML is parsed
 * and then holds the values read from it; an element that is absent leaves its value null.
 */
public class LoginResult extends WisprMessageHandler {

  private String responseCode;
  private String fonResponseCode;
  private String logoffUrl;

  @Override
  void onElement(String name, String value) {
    // Names match wherever the element appears in the document, and when an element repeats, its
    // last value wins.
    if ("ResponseCode".equals(name)) {
      responseCode = value;
    } else if ("FONResponseCode".equals(name)) {
      fonResponseCode = value;
    } else if ("LogoffURL".equals(name)) {
      logoffUrl = value;
    }
  }

  /**
   * The code that decides the outcome: the FON response code when the reply has one, else the
   * standard response code.
   */
  public String getCode() {
    // An empty string counts as absent. With fonResponseCode "" and responseCode "50", the result
    // is "50".
    return !TextUtils.isEmpty(fonResponseCode) ? fonResponseCode : responseCode;
  }

  public String getResponseCode() {
    return responseCode;
  }

  public String getFonResponseCode() {
    return fonResponseCode;
  }

  public String getLogoffUrl() {
    return logoffUrl;
  }
}
