// Brings up the stand-ins of stubs/ for a test or the start command: the servers of
// StandInServers and the device's key store of AndroidKeyStore. The device's XML parser
// (ShadowXml) is registered for every run in robolectric.properties.
package stubs;

import java.io.IOException;

public final class StandIns {

    private StandIns() {
    }

    /**
     * Call from inside the Robolectric sandbox (a test's @Before, the start launcher). Servers
     * already running are kept; the state is fresh either way: no client logged in at the portal
     * and no key in the key store.
     */
    public static void up() throws IOException {
        StandInServers.start();
        StandInServers.logOutAll();
        AndroidKeyStore.install();
        AndroidKeyStore.clear();
    }
}
