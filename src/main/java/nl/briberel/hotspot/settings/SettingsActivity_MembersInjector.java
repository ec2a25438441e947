/*
 * Dagger members injector for SettingsActivity that holds providers for the credential store and
 * the preferences; injectMembers rejects a null activity, then assigns accountManager and
 * connectionSettings from each provider's get().
 */
package nl.briberel.hotspot.settings;

import dagger.MembersInjector;
import javax.inject.Provider;

import nl.briberel.hotspot.Preferences;
import nl.briberel.hotspot.credentials.CredentialStore;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<CredentialStore> accountManagerProvider;

  private final Provider<Preferences> connectionSettingsProvider;

  public SettingsActivity_MembersInjector(
      Provider<CredentialStore> accountManagerProvider,
      Provider<Preferences> connectionSettingsProvider) {  
    // These checks are Java assertions and run only when assertions are enabled, so a null
    // provider may slip through to injectMembers.
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert connectionSettingsProvider != null;
    this.connectionSettingsProvider = connectionSettingsProvider;
  }

  /**
   * Static factory taking the same two providers, in the same order, as the constructor.
   */
  public static MembersInjector<SettingsActivity> create(
      Provider<CredentialStore> accountManagerProvider,
      Provider<Preferences> connectionSettingsProvider) {  
      return new SettingsActivity_MembersInjector(accountManagerProvider, connectionSettingsProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Each provider is asked once per injection; whether the same object comes back each time is
    // up to the provider.
    instance.accountManager = accountManagerProvider.get();
    instance.connectionSettings = connectionSettingsProvider.get();
  }
}
