/*
 * Dagger members injector for AccountOverviewActivity. It holds one provider per injected field,
 * and injectMembers assigns credentials, automaticConnectManager and settings directly. That works
 * because those fields are package-visible and in the same package. create is the factory entry
 * point and only wraps the constructor.
 */
package nl.briberel.hotspot.settings.account;

import dagger.MembersInjector;
import javax.inject.Provider;

import nl.briberel.hotspot.Preferences;
import nl.briberel.hotspot.automaticconnect.api.WisprLoginManager;
import nl.briberel.hotspot.credentials.CredentialStore;

public final class AccountOverviewActivity_MembersInjector implements MembersInjector<AccountOverviewActivity> {
  private final Provider<CredentialStore> credentialsProvider;
  private final Provider<WisprLoginManager> automaticConnectProvider;
  private final Provider<Preferences> settingsProvider;

  /**
   * The asserts run only when assertions are enabled. Otherwise a null provider fails later, in
   * injectMembers().
   */
  public AccountOverviewActivity_MembersInjector(Provider<CredentialStore> credentialsProvider, Provider<WisprLoginManager> automaticConnectProvider, Provider<Preferences> settingsProvider) {  
    assert credentialsProvider != null;
    this.credentialsProvider = credentialsProvider;
    assert automaticConnectProvider != null;
    this.automaticConnectProvider = automaticConnectProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<AccountOverviewActivity> create(Provider<CredentialStore> credentialsProvider, Provider<WisprLoginManager> automaticConnectProvider, Provider<Preferences> settingsProvider) {  
      return new AccountOverviewActivity_MembersInjector(credentialsProvider, automaticConnectProvider, settingsProvider);
  }

  @Override
  public void injectMembers(AccountOverviewActivity instance) {  
    // A null activity fails at once with an explicit message rather than on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so repeated injection may hand over new instances,
    // depending on how the providers are scoped.
    instance.credentials = credentialsProvider.get();
    instance.automaticConnectManager = automaticConnectProvider.get();
    instance.settings = settingsProvider.get();
  }

}
