/*
 * Dagger members injector for ConnectionSettingsActivity. It keeps a provider for each of
 * settings, credentials and automaticConnectManager, and injectMembers copies one value from each
 * into the activity's package-visible fields. create only wraps the constructor. Here
 * automaticConnectManager is filled from a NetworkRemover provider.
 */
package nl.briberel.hotspot.settings.connection;

import dagger.MembersInjector;
import javax.inject.Provider;

import nl.briberel.hotspot.Preferences;
import nl.briberel.hotspot.automaticconnect.api.NetworkRemover;
import nl.briberel.hotspot.credentials.CredentialStore;

public final class ConnectionSettingsActivity_MembersInjector implements MembersInjector<ConnectionSettingsActivity> {
  private final Provider<Preferences> settingsProvider;
  private final Provider<CredentialStore> credentialsProvider;
  private final Provider<NetworkRemover> automaticConnectProvider;

  /**
   * The asserts run only when assertions are enabled. A null provider otherwise surfaces on the
   * first call to injectMembers().
   */
  public ConnectionSettingsActivity_MembersInjector(Provider<Preferences> settingsProvider, Provider<CredentialStore> credentialsProvider, Provider<NetworkRemover> automaticConnectProvider) {  
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert credentialsProvider != null;
    this.credentialsProvider = credentialsProvider;
    assert automaticConnectProvider != null;
    this.automaticConnectProvider = automaticConnectProvider;
  }

  public static MembersInjector<ConnectionSettingsActivity> create(Provider<Preferences> settingsProvider, Provider<CredentialStore> credentialsProvider, Provider<NetworkRemover> automaticConnectProvider) {  
      return new ConnectionSettingsActivity_MembersInjector(settingsProvider, credentialsProvider, automaticConnectProvider);
  }

  @Override
  public void injectMembers(ConnectionSettingsActivity instance) {  
    // The null check comes first, so no provider is queried for a missing activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned in order, and all three are set by the time the inject call in
    // onCreate returns.
    instance.settings = settingsProvider.get();
    instance.credentials = credentialsProvider.get();
    instance.automaticConnectManager = automaticConnectProvider.get();
  }

}
