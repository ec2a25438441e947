package nl.briberel.hotspot.credentials;

import f.c_2;

public interface CredentialStore {

    c_2<Void> setUsername(String username);
    c_2<Void> setPassword(String password);
    String getUsername();
    String getPassword();
    boolean hasCredentials();
    void clearCredentials();
}
