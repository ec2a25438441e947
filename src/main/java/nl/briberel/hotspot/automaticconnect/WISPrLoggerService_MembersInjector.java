package nl.briberel.hotspot.automaticconnect;

import nl.briberel.hotspot.automaticconnect.api.WisprLoginManager;
import nl.briberel.hotspot.credentials.CredentialStore;

/**
 * Sets the loginManager and preferences fields of WISPrLoggerService; it must run before either
 * field is read.
 */
public final class WISPrLoggerService_MembersInjector implements a.a_2<WISPrLoggerService> {
  private final javax.a.a_2<WisprLoginManager> loginManagerProvider;

  private final javax.a.a_2<CredentialStore> preferencesProvider;

  /**
   * The asserts reject null providers only when assertions are enabled.
   */
  public WISPrLoggerService_MembersInjector(
      javax.a.a_2<WisprLoginManager> loginManagerProvider,
      javax.a.a_2<CredentialStore> preferencesProvider) {
    assert loginManagerProvider != null;
    this.loginManagerProvider = loginManagerProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static a.a_2<WISPrLoggerService> create(
      javax.a.a_2<WisprLoginManager> loginManagerProvider,
      javax.a.a_2<CredentialStore> preferencesProvider) {
    return new WISPrLoggerService_MembersInjector(loginManagerProvider, preferencesProvider);
  }

  @Override
  public void a(WISPrLoggerService instance) {
    // A null instance fails before either field is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loginManager = loginManagerProvider.a();
    instance.preferences = preferencesProvider.a();
  }
}
