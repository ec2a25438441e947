// Stands in for the device's key store ("AndroidKeyStore"), which the host has not: a JCA
// provider of that name whose KeyStore keeps its entries in a map and whose RSA KeyPairGenerator
// stores each new key pair under the alias of its android.security.KeyPairGeneratorSpec, with a
// minimal certificate for the chain. install() must run inside the Robolectric sandbox, so that
// the spec class seen here is the one the app uses.
package stubs;

import android.security.KeyPairGeneratorSpec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.SignatureException;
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
    private static final Map<String, Entry> ENTRIES = new LinkedHashMap<>();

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

    private static Entry entry(String alias) {
        synchronized (ENTRIES) {
            return ENTRIES.get(alias);
        }
    }

    private static void put(String alias, KeyStore.PrivateKeyEntry keys) {
        synchronized (ENTRIES) {
            ENTRIES.put(alias, new Entry(keys, new Date()));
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
     * A key pair with the date it was stored.
     */
    private static final class Entry {
        final KeyStore.PrivateKeyEntry keys;
        final Date created;

        Entry(KeyStore.PrivateKeyEntry keys, Date created) {
            this.keys = keys;
            this.created = created;
        }
    }

    /**
     * The KeyStore "AndroidKeyStore": loaded with null, it holds private key entries only.
     */
    public static final class Spi extends KeyStoreSpi {

        @Override
        public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protection) {
            Entry entry = entry(alias);
            return entry == null ? null : entry.keys;
        }

        @Override
        public Key engineGetKey(String alias, char[] password) {
            Entry entry = entry(alias);
            return entry == null ? null : entry.keys.getPrivateKey();
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            Entry entry = entry(alias);
            return entry == null ? null : entry.keys.getCertificateChain();
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            Entry entry = entry(alias);
            return entry == null ? null : entry.keys.getCertificate();
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            Entry entry = entry(alias);
            return entry == null ? null : new Date(entry.created.getTime());
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain)
                throws KeyStoreException {
            if (!(key instanceof PrivateKey) || chain == null || chain.length == 0) {
                throw new KeyStoreException("Only a private key with its certificate chain is kept");
            }
            put(alias, new KeyStore.PrivateKeyEntry((PrivateKey) key, chain));
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain)
                throws KeyStoreException {
            throw new KeyStoreException("Encoded keys are not kept");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert)
                throws KeyStoreException {
            throw new KeyStoreException("Certificate entries are not kept");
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

        @Override
        public int engineSize() {
            synchronized (ENTRIES) {
                return ENTRIES.size();
            }
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return entry(alias) != null;
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            synchronized (ENTRIES) {
                for (Map.Entry<String, Entry> entry : ENTRIES.entrySet()) {
                    if (entry.getValue().keys.getCertificate().equals(cert)) {
                        return entry.getKey();
                    }
                }
            }
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) throws IOException {
            throw new IOException("The device's key store is not written out");
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) throws IOException {
            if (stream != null) {
                throw new IOException("The device's key store is loaded with null");
            }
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
            throw new InvalidParameterException("Initialize with a KeyPairGeneratorSpec");
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random)
                throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyPairGeneratorSpec)) {
                throw new InvalidAlgorithmParameterException("Needs a KeyPairGeneratorSpec");
            }
            this.spec = (KeyPairGeneratorSpec) params;
            this.random = random;
        }

        @Override
        public KeyPair generateKeyPair() {
            if (spec == null) {
                throw new IllegalStateException("Not initialized with a KeyPairGeneratorSpec");
            }
            KeyPairGenerator rsa = platformRsa();
            rsa.initialize(spec.getKeySize() > 0 ? spec.getKeySize() : 2048, random);
            KeyPair pair = rsa.generateKeyPair();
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
     * The only certificate of a chain: it carries the public key and is signed by nobody; its
     * encoding is that of the key.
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
            return key.getEncoded();
        }

        @Override
        public void verify(PublicKey key) throws SignatureException {
            if (!this.key.equals(key)) {
                throw new SignatureException("Not the key of this certificate");
            }
        }

        @Override
        public void verify(PublicKey key, String sigProvider) throws SignatureException {
            verify(key);
        }

        @Override
        public String toString() {
            return "Key store certificate of a " + key.getAlgorithm() + " key";
        }

        @Override
        public PublicKey getPublicKey() {
            return key;
        }
    }
}
