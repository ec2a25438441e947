// Stand-in for Google Play services' API handle: an API a GoogleApiClient connects to, named here by
// the Android system service it runs on.
package com.google.android.gms.common.api;

public final class Api {

    final String systemService;

    /** systemService: the Context.getSystemService name the API needs, e.g. Context.LOCATION_SERVICE. */
    public Api(String systemService) {
        this.systemService = systemService;
    }
}
