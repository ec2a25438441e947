/*
 * Contract for storing one username and password; setters are Observables, getters and checks are
 * synchronous.
 */
package nl.briberel.hotspot.credentials;

import rx.Observable;

public interface CredentialStore {

    Observable<Void> setUsername(String username);
    Observable<Void> setPassword(String password);
    String getUsername();
    String getPassword();
    boolean hasCredentials();
    void clearCredentials();
}
