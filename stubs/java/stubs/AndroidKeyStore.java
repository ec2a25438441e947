// Stands in for the device's key store ("AndroidKeyStore"), which the host has not: a JCA
// provider of that name whose KeyStore keeps its entries in a map and whose RSA KeyPairGenerator
// stores each new key pair under the alias of its android.security.KeyPairGeneratorSpec, with a
// minimal certificate for the chain. install() must run inside the Robolectric sandbox, so that
// the spec class seen here is the one the app uses.
package stubs;

import android.security.KeyPairGeneratorSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AndroidKeyStore {

    static final String NAME = "AndroidKeyStore";

    /**
     * The key store's entries by alias; guarded by itself.
     */
    private static final Map<String, KeyStore.PrivateKeyEntry> ENTRIES = new LinkedHashMap<>();

    private AndroidKeyStore() {
    }

    /**
     * Adds the provider unless it is there; one that another sandbox's class loader added is
     * replaced.
     */
    public static synchronized void install() {
        Provider present = Security.getProvider(NAME);
        if (present != null && present.getClass() == KeyStoreProvider.class) {
            return;
        }
        if (present != null) {
            Security.removeProvider(NAME);
        }
        Security.addProvider(new KeyStoreProvider());
    }

    /**
     * Empties the key store.
     */
    public static void clear() {
        synchronized (ENTRIES) {
            ENTRIES.clear();
        }
    }

    private static KeyStore.PrivateKeyEntry entry(String alias) {
        synchronized (ENTRIES) {
            return ENTRIES.get(alias);
        }
    }

    private static void put(String alias, KeyStore.PrivateKeyEntry keys) {
        synchronized (ENTRIES) {
            ENTRIES.put(alias, keys);
        }
    }

    /**
     * The provider "AndroidKeyStore" with its two services.
     */
    @SuppressWarnings("serial")
    public static final class KeyStoreProvider extends Provider {

        KeyStoreProvider() {
            super(NAME, "1.0", "Device key store stand-in");
            putService(new Service(this, "KeyStore", NAME, Spi.class.getName(), null, null) {
                @Override
                public Object newInstance(Object constructorParameter) {
                    return new Spi();
                }
            });
            putService(new Service(this, "KeyPairGenerator", "RSA", Generator.class.getName(),
                    null, null) {
                @Override
                public Object newInstance(Object constructorParameter) {
                    return new Generator();
                }
            });
        }
    }

    /**
     * The KeyStore "AndroidKeyStore", loaded with null: it holds private key entries only, and
     * answers only what the app asks of it.
     */
    public static final class Spi extends KeyStoreSpi {

        @Override
        public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protection) {
            return entry(alias);
        }

        @Override
        public void engineDeleteEntry(String alias) {
            synchronized (ENTRIES) {
                ENTRIES.remove(alias);
            }
        }

        @Override
        public Enumeration<String> engineAliases() {
            synchronized (ENTRIES) {
                return Collections.enumeration(new ArrayList<>(ENTRIES.keySet()));
            }
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return entry(alias) != null;
        }

        /**
         * Both arguments are ignored, whereas the device's AndroidKeyStore rejects a non-null
         * stream.
         */
        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }

        /**
         * This throws, while the device's key store returns the private key stored under the
         * alias.
         */
        @Override
        public Key engineGetKey(String alias, char[] password) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        /**
         * The device's key store answers the number of aliases here; this one throws.
         */
        @Override
        public int engineSize() {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            throw new UnsupportedOperationException();
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * The KeyPairGenerator "RSA" of this provider: initialized with a KeyPairGeneratorSpec, it
     * makes an RSA key pair with the platform's own generator and stores it under the spec's
     * alias.
     */
    @SuppressWarnings("deprecation")
    public static final class Generator extends KeyPairGeneratorSpi {

        private KeyPairGeneratorSpec spec;
        private SecureRandom random;

        @Override
        public void initialize(int keySize, SecureRandom random) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) {
            // Any other parameter type fails here with a ClassCastException, while the device's
            // generator also accepts a KeyGenParameterSpec.
            this.spec = (KeyPairGeneratorSpec) params;
            this.random = random;
        }

        @Override
        public KeyPair generateKeyPair() {
            KeyPairGenerator rsa = platformRsa();
            rsa.initialize(spec.getKeySize() > 0 ? spec.getKeySize() : 2048, random);
            KeyPair pair = rsa.generateKeyPair();
            // The certificate ignores the spec's subject, serial number and dates, from which the
            // device builds a self-signed X.509 certificate. The private key is an ordinary JDK
            // key whose encoding can be read, while the device's key store does not export its
            // private keys.
            put(spec.getKeystoreAlias(), new KeyStore.PrivateKeyEntry(pair.getPrivate(),
                    new Certificate[] {new KeyCertificate(pair.getPublic())}));
            return pair;
        }

        private static KeyPairGenerator platformRsa() {
            for (Provider provider : Security.getProviders()) {
                if (!provider.getName().equals(NAME)
                        && provider.getService("KeyPairGenerator", "RSA") != null) {
                    try {
                        return KeyPairGenerator.getInstance("RSA", provider);
                    } catch (NoSuchAlgorithmException e) {
                        // try the next provider
                    }
                }
            }
            throw new IllegalStateException("No RSA key pair generator");
        }
    }

    /**
     * The only certificate of a chain: it carries the public key.
     */
    @SuppressWarnings("serial")
    static final class KeyCertificate extends Certificate {

        private final PublicKey key;

        KeyCertificate(PublicKey key) {
            super("X.509");
            this.key = key;
        }

        @Override
        public byte[] getEncoded() {
            throw new UnsupportedOperationException();
        }

        @Override
        public void verify(PublicKey key) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void verify(PublicKey key, String sigProvider) {
            throw new UnsupportedOperationException();
        }

        @Override
        public String toString() {
            throw new UnsupportedOperationException();
        }

        @Override
        public PublicKey getPublicKey() {
            return key;
        }
    }
}
