/*
 * Reads the message type, response code, access procedure and login URL from a parsed redirect,
 * through the base handler's per-element callback.
 */
package nl.briberel.hotspot.automaticconnect.wispr;

/**
 * SAX handler for the WISPr redirect that a captive portal sends before login. An element that
 * is absent leaves its value null.
 */
public class WisprRedirectHandler extends WisprMessageHandler {

  private String messageType;
  private String responseCode;
  private String accessProcedure;
  private String loginUrl;

  @Override
  void onElement(String name, String value) {
    // Element names are matched exactly and case-sensitively, and a repeated element keeps its
    // last value.
    if ("MessageType".equals(name)) {
      messageType = value;
    } else if ("ResponseCode".equals(name)) {
      responseCode = value;
    } else if ("AccessProcedure".equals(name)) {
      accessProcedure = value;
    } else if ("LoginURL".equals(name)) {
      loginUrl = value;
    }
  }

  public String getMessageType() {
    return messageType;
  }

  public String getResponseCode() {
    return responseCode;
  }

  public String getLoginUrl() {
    return loginUrl;
  }

  /**
   * Prints all four fields; those whose element was absent appear as null.
   */
  @Override
  public String toString() {
    return "WisprRedirectHandler{messageType=" + messageType + ", responseCode=" + responseCode
        + ", accessProcedure=" + accessProcedure + ", loginUrl=" + loginUrl + "}";
  }
}
