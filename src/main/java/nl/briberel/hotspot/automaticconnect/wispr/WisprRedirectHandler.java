package nl.briberel.hotspot.automaticconnect.wispr;

import android.text.TextUtils;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler for the WISPr redirect that a captive portal sends before login. An element that
 * is absent leaves its value null.
 */
public class WisprRedirectHandler extends DefaultHandler {

  private final StringBuilder text = new StringBuilder();

  private String messageType;
  private String responseCode;
  private String accessProcedure;
  private String loginUrl;

  @Override
  public void startElement(String uri, String localName, String qName, Attributes attributes) {
    text.setLength(0);
  }

  @Override
  public void characters(char[] ch, int start, int length) {
    text.append(ch, start, length);
  }

  @Override
  public void endElement(String uri, String localName, String qName) {
    String name = TextUtils.isEmpty(localName) ? qName : localName;
    String value = text.toString().trim();
    if ("MessageType".equals(name)) {
      messageType = value;
    } else if ("ResponseCode".equals(name)) {
      responseCode = value;
    } else if ("AccessProcedure".equals(name)) {
      accessProcedure = value;
    } else if ("LoginURL".equals(name)) {
      loginUrl = value;
    }
    text.setLength(0);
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

  @Override
  public String toString() {
    return "WisprRedirectHandler{messageType=" + messageType + ", responseCode=" + responseCode
        + ", accessProcedure=" + accessProcedure + ", loginUrl=" + loginUrl + "}";
  }
}
