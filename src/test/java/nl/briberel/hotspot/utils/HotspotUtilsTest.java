/*
 * Checks HotspotUtils' static helpers and WisprMessages' code lookup against fixed inputs, and the
 * two tests share no state. The first test covers the WISPr block in a portal page, HTTPS portal
 * addresses and quoted network names. The second covers response codes.
 */
package nl.briberel.hotspot.utils;

import org.junit.Test;

import nl.briberel.hotspot.AppTestBase;

import static nl.briberel.hotspot.utils.HotspotUtils.extractWispParam;
import static nl.briberel.hotspot.utils.HotspotUtils.isSecureHotspotUrl;
import static nl.briberel.hotspot.utils.HotspotUtils.stripQuotes;
import static nl.briberel.hotspot.utils.WisprMessages.WisprResponseCode.WISPR_MESSAGE_TYPE_USER_SUSPENDED;
import static nl.briberel.hotspot.utils.WisprMessages.WisprResponseCode.fromCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class HotspotUtilsTest extends AppTestBase {

    @Test
    public void portalPagesAndSsids() {
        String param = "<WISPAccessGatewayParam>\n<Redirect/>\n</WISPAccessGatewayParam>";
        assertEquals(param, extractWispParam("<html><!--\n" + param + "\n--></html>"));
        assertNull(extractWispParam("<html>Welcome</html>"));
        assertNull(extractWispParam("<WISPAccessGatewayParam><Redirect>"));
        // Leading whitespace and an upper-case scheme still count as HTTPS.
        assertTrue(isSecureHotspotUrl(" HTTPS://portal.example/login"));
        assertFalse(isSecureHotspotUrl("http://portal.example/login"));
        assertFalse(isSecureHotspotUrl(null));
        assertEquals("KPN Fon", stripQuotes("\"KPN Fon\""));
        // A lone quote is both the first and the last character, yet it comes back unchanged
        // rather than being stripped to an empty string.
        assertEquals("\"", stripQuotes("\""));
    }

    @Test
    public void responseCodesByTheirExactCode() {
        assertEquals(WISPR_MESSAGE_TYPE_USER_SUSPENDED, fromCode("917"));
        // A code with no matching constant and a null code both give null rather than throwing.
        assertNull(fromCode("050"));
        assertNull(fromCode(null));
    }
}
