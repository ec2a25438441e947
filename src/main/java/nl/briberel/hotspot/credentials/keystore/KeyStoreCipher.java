/*
 * Encrypts short strings with an RSA key pair kept in the Android keystore under a caller-chosen
 * alias, returns the result as Base64 text, and reverses this with the matching private key. The
 * key pair for an alias is generated lazily on the first encrypt, so decrypting under an alias
 * never used for encryption yields an empty string. Every failure, from loading the keystore to
 * cipher errors, is logged and turned into an empty-string result rather than an exception.
 */
package nl.briberel.hotspot.credentials.keystore;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.security.auth.x500.X500Principal;

import nl.briberel.hotspot.credentials.CredentialCipher;
import nl.briberel.hotspot.utils.AppLog;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class KeyStoreCipher extends CredentialCipher {

    public KeyStoreCipher(Context context) {
        super(context);

        // Construction never fails: a keystore error is only logged, leaving keyStore null or
        // unloaded, and encrypt and decrypt then catch the resulting exception and return an empty
        // string.
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
        } catch (Exception e) {
            AppLog.debug("KeyWrapper", e.getLocalizedMessage());
        }
    }

    @Override
    public String encrypt(String alias, String value) {
        String encryptString = "";

        // An empty value gives an empty result without creating a key; a null value throws here,
        // outside the try.
        if(!value.isEmpty()) {
            try {
                // If createKey fails it only logs, so getEntry returns null and the next
                // dereference throws into the catch, giving an empty string.
                if (!keyStore.containsAlias(alias)) createKey(alias);
                KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(alias, null);

                RSAPublicKey publicKey = (RSAPublicKey) privateKeyEntry.getCertificate().getPublicKey();
                Cipher inputCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                inputCipher.init(Cipher.ENCRYPT_MODE, publicKey);

                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                CipherOutputStream cipherOutputStream = new CipherOutputStream(outputStream, inputCipher);
                cipherOutputStream.write(value.getBytes("UTF-8"));
                cipherOutputStream.close();

                // Base64.DEFAULT inserts line breaks and a trailing newline; decrypt decodes with
                // the same flag, which accepts them.
                encryptString = Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);
            } catch (Exception e) {
                encryptString = "";
                AppLog.debugWithThrowable("KeyWrapper", "Unbale to encrypt key: ", e);
            }
        }

        return encryptString;
    }

    /**
     * Decrypt a string with the private key
     */
    @Override
    public String decrypt(String alias, String data) {
        // plainText stays empty until UTF-8 decoding succeeds, so any failure, such as a missing
        // alias making getEntry return null, returns an empty string.
        String plainText = "";
        String decryptedString;

        try {
            KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(alias, null);
            Cipher outputCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            outputCipher.init(Cipher.DECRYPT_MODE, privateKeyEntry.getPrivateKey());
            CipherInputStream cipherInputStream = new CipherInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.DEFAULT)), outputCipher);
            ArrayList<Byte> values = new ArrayList<>();
            int nextByte;

            // The stream is drained one byte at a time into a list because the plaintext length
            // isn't known in advance; the list is then copied into an array for decoding.
            while ((nextByte = cipherInputStream.read()) != -1) {
                values.add((byte)nextByte);
            }

            byte[] bytes = new byte[values.size()];
            for(int i = 0; i < bytes.length; i++) {
                bytes[i] = values.get(i).byteValue();
            }

            plainText = new String(bytes, 0, bytes.length, "UTF-8");
            decryptedString = plainText;
        } catch (Exception e) {
            decryptedString = plainText;
            AppLog.debugWithThrowable("KeyWrapper", "Unbale to decrypt string: ", e);
        }

        return decryptedString;
    }

    @Override
    public void clearAll() {
        try {
            // Deletes every alias the app holds in the AndroidKeyStore, not only the ones used
            // here; afterwards decrypting previously stored text returns an empty string.
            Enumeration<String> aliases = keyStore.aliases();

            while (aliases.hasMoreElements()) {
                keyStore.deleteEntry(aliases.nextElement());
            }
        } catch (KeyStoreException e) {
            AppLog.debugWithThrowable("KeyWrapper", "Unbale to clear all aliases ", e);
        }
    }

    private void createKey(String alias) {
        try {
            // Re-checks the alias so a direct call never replaces an existing pair; the
            // certificate is self-signed with serial 1 and valid from now for one year.
            if (!keyStore.containsAlias(alias)) {
                Calendar start = Calendar.getInstance();
                Calendar end = Calendar.getInstance();
                end.add(Calendar.YEAR, 1);

                KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                        .setAlias(alias)
                        .setSubject(new X500Principal("CN=" + alias + " O = Android Authority"))
                        .setSerialNumber(BigInteger.ONE)
                        .setStartDate(start.getTime())
                        .setEndDate(end.getTime())
                        .build();

                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
                generator.initialize(spec);

                generator.generateKeyPair();
            }
        } catch (Exception e) {
            AppLog.debugWithThrowable("KeyWrapper", "Unbale to create private key string: ", e);
        }
    }
}
