/*
 * Passes each element's trimmed character data, together with the element's name, to the
 * subclass's onElement.
 */
package nl.briberel.hotspot.automaticconnect.wispr;

import android.text.TextUtils;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler base for the WISPr messages: hands the trimmed text of each element to
 * {@link #onElement} by the element's name.
 */
abstract class WisprMessageHandler extends DefaultHandler {

  private final StringBuilder text = new StringBuilder();

  @Override
  public void startElement(String uri, String localName, String qName, Attributes attributes) {
    // Clearing on start means a container element reports only the text after its last child:
    // <A>x<B>y</B>z</A> gives B=y, then A=z.
    text.setLength(0);
  }

  @Override
  public void characters(char[] ch, int start, int length) {
    text.append(ch, start, length);
  }

  @Override
  public void endElement(String uri, String localName, String qName) {
    // localName is empty when the parser is not namespace-aware, so the qualified name is used in
    // that case.
    onElement(TextUtils.isEmpty(localName) ? qName : localName, text.toString().trim());
    text.setLength(0);
  }

  abstract void onElement(String name, String value);
}
