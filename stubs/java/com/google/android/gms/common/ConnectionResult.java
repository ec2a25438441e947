// Stand-in for Google Play services' connection result: why a GoogleApiClient could not connect.
package com.google.android.gms.common;

/**
 * Empty here, unlike the real class, which holds an error code.
 */
public final class ConnectionResult {
}
