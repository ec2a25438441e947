/*
 * Fills the two injected fields of WISPrLoggerService from providers given at construction.
 * DaggerHotspotComponent makes one instance through create and calls injectMembers from its
 * inject(WISPrLoggerService) method.
 */
package nl.briberel.hotspot.automaticconnect;

import nl.briberel.hotspot.automaticconnect.api.WisprLoginManager;
import nl.briberel.hotspot.credentials.CredentialStore;

public final class WISPrLoggerService_MembersInjector implements dagger.MembersInjector<WISPrLoggerService> {
  private final javax.inject.Provider<WisprLoginManager> loginManagerProvider;

  private final javax.inject.Provider<CredentialStore> preferencesProvider;

  public WISPrLoggerService_MembersInjector(
      javax.inject.Provider<WisprLoginManager> loginManagerProvider,
      javax.inject.Provider<CredentialStore> preferencesProvider) {
    // The asserts run only with JVM assertions enabled; otherwise a null provider is stored and
    // fails at the first injectMembers.
    assert loginManagerProvider != null;
    this.loginManagerProvider = loginManagerProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static dagger.MembersInjector<WISPrLoggerService> create(
      javax.inject.Provider<WisprLoginManager> loginManagerProvider,
      javax.inject.Provider<CredentialStore> preferencesProvider) {
    return new WISPrLoggerService_MembersInjector(loginManagerProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(WISPrLoggerService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks both providers again; the component passes cached ones, so repeated
    // injections get the same objects.
    instance.loginManager = loginManagerProvider.get();
    instance.preferences = preferencesProvider.get();
  }
}
