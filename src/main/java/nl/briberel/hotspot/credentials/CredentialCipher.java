/*
 * Base cipher that performs no encryption: encrypt and decrypt return the value unchanged and
 * clearAll does nothing, and KeyStoreCipher overrides all three.
 */
package nl.briberel.hotspot.credentials;

import android.content.Context;

import java.security.KeyStore;

public class CredentialCipher {

    protected Context context = null;
    protected KeyStore keyStore = null;

    public CredentialCipher(Context context) {
        this.context = context;
    }

    public String encrypt(String alias, String value) { return value; }
    public String decrypt(String alias, String value) { return value; }
    public void clearAll() {}
}
