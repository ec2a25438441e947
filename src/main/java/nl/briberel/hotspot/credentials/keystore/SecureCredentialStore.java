/*
 * Persists a username and password in Preferences as ciphertext, encrypting on write and
 * decrypting on read through a CredentialCipher picked by API level. Writes are cold Observables:
 * nothing is stored until subscribed, and a null or empty value ends in onError instead. Reads
 * return an empty string when nothing is stored or decryption fails, and hasCredentials is true
 * only when both values decrypt to non-empty strings.
 */
package nl.briberel.hotspot.credentials.keystore;

import android.content.Context;
import android.os.Build;

import rx.Observable;
import rx.Subscriber;

import nl.briberel.hotspot.Preferences;
import nl.briberel.hotspot.credentials.CredentialCipher;
import nl.briberel.hotspot.credentials.CredentialStore;
import nl.briberel.hotspot.utils.AppLog;
import nl.briberel.hotspot.utils.StringUtils;

public class SecureCredentialStore implements CredentialStore {

    private Context context = null;
    private CredentialCipher cipher = null;
    private Preferences settings = null;

    public SecureCredentialStore(Context context, Preferences settings) {
        this.context = context;
        this.settings = settings;

        // Below API 18 the pass-through base cipher is used, so values are stored exactly as
        // given; from API 18 on, KeyStoreCipher encrypts them.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            cipher = new CredentialCipher(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            cipher = new KeyStoreCipher(context);
        } else {
            cipher = new MarshmallowKeyStoreCipher(context);
        }
    }

    @Override
    public Observable<Void> setUsername(final String username) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> observer) {
                if (StringUtils.isNullOrEmpty(username)) {
                    AppLog.debug("LOGIN_ERROR", "LOGIN_ERROR: Provided empty username");
                    observer.onError(new Exception("LOGIN_ERROR: Provided empty username"));
                    return;
                }

                // The preference key doubles as the keystore alias, so each credential gets its
                // own key pair; if encryption fails an empty string is stored and getUsername
                // later returns an empty string.
                settings.putString("alias_username", cipher.encrypt("alias_username", username));
                // Void has no values, so a single null onNext signals success before completion.
                observer.onNext(null);
                observer.onCompleted();
            }
        });
    }

    @Override
    public Observable<Void> setPassword(final String password) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> observer) {
                if (StringUtils.isNullOrEmpty(password)) {
                    AppLog.debug("LOGIN_ERROR", "LOGIN_ERROR: Provided empty password");
                    observer.onError(new Exception("LOGIN_ERROR: Provided empty password"));
                    return;
                }

                settings.putString("alias_password", cipher.encrypt("alias_password", password));
                observer.onNext(null);
                observer.onCompleted();
            }
        });
    }

    @Override
    public String getUsername() {
        String result = "";
        String value = settings.getString("alias_username");

        if(!StringUtils.isNullOrEmpty(value)) {
            result = cipher.decrypt("alias_username", value);
        }

        return result;
    }

    @Override
    public String getPassword() {
        String result = "";
        String value = settings.getString("alias_password");

        if(!StringUtils.isNullOrEmpty(value)) {
            result = cipher.decrypt("alias_password", value);
        }

        return result;
    }

    @Override
    public boolean hasCredentials() {
        return !StringUtils.isNullOrEmpty(getUsername()) && !StringUtils.isNullOrEmpty(getPassword());
    }

    @Override
    public void clearCredentials() {
        // Only keystore entries are removed and the stored preferences remain; with KeyStoreCipher
        // their decryption then fails to an empty string so hasCredentials turns false, while the
        // base cipher's clearAll leaves everything readable.
        cipher.clearAll();
    }
}
