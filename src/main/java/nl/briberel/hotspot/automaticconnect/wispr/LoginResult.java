package nl.briberel.hotspot.automaticconnect.wispr;

import android.text.TextUtils;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler for the WISPr authentication reply. It is filled in while the reply XML is parsed
 * and then holds the values read from it; an element that is absent leaves its value null.
 */
public class LoginResult extends DefaultHandler {

  private final StringBuilder text = new StringBuilder();

  private String responseCode;
  private String fonResponseCode;
  private String logoffUrl;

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
    if ("ResponseCode".equals(name)) {
      responseCode = value;
    } else if ("FONResponseCode".equals(name)) {
      fonResponseCode = value;
    } else if ("LogoffURL".equals(name)) {
      logoffUrl = value;
    }
    text.setLength(0);
  }

  /**
   * The code that decides the outcome: the FON response code when the reply has one, else the
   * standard response code.
   */
  public String getCode() {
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
