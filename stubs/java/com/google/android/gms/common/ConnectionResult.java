// Stand-in for Google Play services' connection result: why a GoogleApiClient could not connect.
package com.google.android.gms.common;

public final class ConnectionResult {

    /** The device lacks the service an API runs on. */
    public static final int SERVICE_MISSING = 1;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }
}
