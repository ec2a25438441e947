/*
 * Wires the app's dependencies. initialize builds one provider or members injector per binding
 * from the AppModule held by the Builder, and each inject method hands its target to the matching
 * injector. Most providers are wrapped in DoubleCheck, which caches the first instance, so every
 * injector of one component shares it; for example, MainActivity, LoginFormView,
 * WISPrLoggerService and several settings screens all get the same CredentialStore from
 * accountRepository. Field names do not always match their types, so read the generic type:
 * preferences holds the HotspotApi provider and webService holds the Preferences provider.
 */
package nl.briberel.hotspot.di;

import android.content.Context;

import nl.briberel.hotspot.KpnApplication;
import nl.briberel.hotspot.MainActivity;
import nl.briberel.hotspot.MainActivityMembersInjector;
import nl.briberel.hotspot.Preferences;
import nl.briberel.hotspot.api.HotspotApi;
import nl.briberel.hotspot.api.callback.ConnectionCallback;
import nl.briberel.hotspot.api.callback.NetworkCallback;
import nl.briberel.hotspot.automaticconnect.WISPrLoggerService;
import nl.briberel.hotspot.automaticconnect.WISPrLoggerService_MembersInjector;
import nl.briberel.hotspot.automaticconnect.api.NetworkRemover;
import nl.briberel.hotspot.automaticconnect.api.WisprLoginManager;
import nl.briberel.hotspot.automaticconnect.receiver.NetworkConnectivityReceiver;
import nl.briberel.hotspot.automaticconnect.receiver.NetworkConnectivityReceiverMembersInjector;
import nl.briberel.hotspot.automaticconnect.receiver.NetworkScanReceiver;
import nl.briberel.hotspot.automaticconnect.receiver.NetworkScanReceiverMembersInjector;
import nl.briberel.hotspot.credentials.CredentialStore;
import nl.briberel.hotspot.login.LoginActivity;
import nl.briberel.hotspot.login.LoginActivity_MembersInjector;
import nl.briberel.hotspot.login.customview.LoginFormView;
import nl.briberel.hotspot.login.customview.LoginFormView_MembersInjector;
import nl.briberel.hotspot.map.CustomMapFragment;
import nl.briberel.hotspot.map.CustomMapFragmentMembersInjector;
import nl.briberel.hotspot.map.customview.HotspotDetailView;
import nl.briberel.hotspot.map.customview.HotspotDetailViewMembersInjector;
import nl.briberel.hotspot.map.location.DistanceMatrixClient;
import nl.briberel.hotspot.map.location.LocationProvider;
import nl.briberel.hotspot.model.helper.DBHelper;
import nl.briberel.hotspot.presentationflow.PresentationFlowActivity;
import nl.briberel.hotspot.presentationflow.PresentationFlowActivity_MembersInjector;
import nl.briberel.hotspot.search.SearchActivity;
import nl.briberel.hotspot.search.SearchActivity_MembersInjector;
import nl.briberel.hotspot.settings.SettingsActivity;
import nl.briberel.hotspot.settings.SettingsActivity_MembersInjector;
import nl.briberel.hotspot.settings.account.AccountOverviewActivity;
import nl.briberel.hotspot.settings.account.AccountOverviewActivity_MembersInjector;
import nl.briberel.hotspot.settings.connection.ConnectionSettingsActivity;
import nl.briberel.hotspot.settings.connection.ConnectionSettingsActivity_MembersInjector;
import nl.briberel.hotspot.settings.customview.CheckableSettingView;
import nl.briberel.hotspot.settings.listener.TypeSelectionListener;

public final class DaggerHotspotComponent implements AppComponent {
  /**
   * Cached DBHelper built from context; used by both repositories, SearchActivity and the
   * WisprLoginManager binding.
   */
  private javax.inject.Provider<DBHelper> dbHelper;

  /**
   * Holds the Preferences provider built from context. It reaches loginRepository,
   * hotspotRepository, wisprLoginManager and settingsStore, plus six members injectors.
   */
  private javax.inject.Provider<Preferences> webService;

  private dagger.MembersInjector<HotspotDetailView> hotspotDetailViewInjector;

  private dagger.MembersInjector<MainActivity> mainActivityInjector;

  private dagger.MembersInjector<AccountOverviewActivity> accountOverviewActivityInjector;

  private javax.inject.Provider<LocationProvider> mapPresenter;

  /**
   * Holds the CredentialStore provider, built from context and webService; seven injectors take
   * it, including WISPrLoggerService as its preferences field.
   */
  private javax.inject.Provider<CredentialStore> accountRepository;

  /**
   * Cached Context from the module; dbHelper, webService, accountRepository, mapPresenter,
   * mapDataSource and wisprLoginSettings are all built from it.
   */
  private javax.inject.Provider<Context> context;

  /**
   * Holds the HotspotApi provider, which the module makes with no other dependency.
   */
  private javax.inject.Provider<HotspotApi> preferences;

  /**
   * Cached, so WISPrLoggerService, AccountOverviewActivity and NetworkScanReceiver share one
   * WisprLoginManager per component.
   */
  private javax.inject.Provider<WisprLoginManager> wisprLoginManager;

  private dagger.MembersInjector<SettingsActivity> settingsActivityInjector;

  private javax.inject.Provider<ConnectionCallback> loginRepository;

  private dagger.MembersInjector<NetworkScanReceiver> networkScanReceiverInjector;

  private dagger.MembersInjector<PresentationFlowActivity> presentationFlowActivityInjector;

  private dagger.MembersInjector<ConnectionSettingsActivity> connectionSettingsActivityInjector;

  private javax.inject.Provider<DistanceMatrixClient> mapDataSource;

  private javax.inject.Provider<TypeSelectionListener> settingsStore;

  /**
   * Cached Otto Bus, so every holder of tracker posts to and subscribes on the same bus.
   */
  private javax.inject.Provider<com.squareup.otto.Bus> tracker;

  private dagger.MembersInjector<WISPrLoggerService> wisprLoggerServiceInjector;

  private dagger.MembersInjector<LoginFormView> loginFormViewInjector;

  private dagger.MembersInjector<CustomMapFragment> customMapFragmentInjector;

  private dagger.MembersInjector<SearchActivity> searchActivityInjector;

  /**
   * Holds the NetworkCallback provider, built on top of loginRepository; CustomMapFragment,
   * HotspotDetailView and SearchActivity receive it.
   */
  private javax.inject.Provider<NetworkCallback> hotspotRepository;

  private dagger.MembersInjector<NetworkConnectivityReceiver> networkConnectivityReceiverInjector;

  private dagger.MembersInjector<LoginActivity> loginActivityInjector;

  /**
   * Holds the NetworkRemover provider built from context; it is used by wisprLoginManager and
   * ConnectionSettingsActivity.
   */
  private javax.inject.Provider<NetworkRemover> wisprLoginSettings;

  private DaggerHotspotComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each create call captures the field value at that moment, so a provider
   * must be assigned before any line that passes it on; moving a line up would hand over null.
   */
  private void initialize(final Builder builder) {
    // tracker, preferences and context need only the module, so they come first and everything
    // after can depend on them.
    this.tracker = dagger.internal.DoubleCheck.provider(ProvideUtilsFactory.create(builder.module));
    this.preferences = dagger.internal.DoubleCheck.provider(ProvideHotspotServiceFactory.create(builder.module));
    this.context = dagger.internal.DoubleCheck.provider(ProvideContextFactory.create(builder.module));
    // dbHelper and webService need context, which is assigned just above.
    this.dbHelper = dagger.internal.DoubleCheck.provider(ProvideDbHelperFactory.create(builder.module, context));
    this.webService = dagger.internal.DoubleCheck.provider(ProvideSettingsFactory.create(builder.module, context));
    this.loginRepository =
        dagger.internal.DoubleCheck.provider(
            ProvideRepositoryFactory.create(builder.module, preferences, dbHelper, tracker, webService));
    // hotspotRepository needs loginRepository, so it must follow it.
    this.hotspotRepository =
        dagger.internal.DoubleCheck.provider(
            ProvideRepositoryServiceFactory.create(
                builder.module, preferences, dbHelper, tracker, loginRepository, webService));
    // Unlike most bindings here, mapPresenter and mapDataSource (below) are not passed through
    // dagger.internal.DoubleCheck.provider.
    this.mapPresenter = ProvideMapControllerFactory.create(builder.module, context, tracker);
    // mapPresenter is not cached, so each get() goes back to ProvideMapControllerFactory instead
    // of returning one stored LocationProvider; mapDataSource behaves the same for
    // HotspotDetailView.
    this.customMapFragmentInjector =
        CustomMapFragmentMembersInjector.create(tracker, hotspotRepository, mapPresenter);
    this.accountRepository =
        dagger.internal.DoubleCheck.provider(
            ProvideLoginHelperFactory.create(builder.module, context, webService));
    this.mainActivityInjector =
        MainActivityMembersInjector.create(tracker, accountRepository);
    this.mapDataSource = ProvideMapHelperFactory.create(builder.module, context, preferences);
    this.hotspotDetailViewInjector =
        HotspotDetailViewMembersInjector.create(mapDataSource, hotspotRepository);
    this.loginFormViewInjector =
        LoginFormView_MembersInjector.create(accountRepository, loginRepository);
    this.searchActivityInjector =
        SearchActivity_MembersInjector.create(dbHelper, hotspotRepository);
    // wisprLoginSettings must be ready before wisprLoginManager, which also needs preferences,
    // tracker, webService and dbHelper.
    this.wisprLoginSettings =
        dagger.internal.DoubleCheck.provider(ProvideAutoConnectDataSourceFactory.create(builder.module, context));
    this.wisprLoginManager =
        dagger.internal.DoubleCheck.provider(
            ProvideAutoConnectManagerFactory.create(
                builder.module, preferences, tracker, webService, wisprLoginSettings, dbHelper));
    this.wisprLoggerServiceInjector =
        WISPrLoggerService_MembersInjector.create(wisprLoginManager, accountRepository);
    this.settingsActivityInjector = SettingsActivity_MembersInjector.create(accountRepository, webService);
    this.accountOverviewActivityInjector =
        AccountOverviewActivity_MembersInjector.create(
                accountRepository, wisprLoginManager, webService);
    this.networkScanReceiverInjector =
        NetworkScanReceiverMembersInjector.create(
                webService, accountRepository, wisprLoginManager, preferences);
    this.connectionSettingsActivityInjector =
        ConnectionSettingsActivity_MembersInjector.create(
                webService, accountRepository, wisprLoginSettings);
    this.networkConnectivityReceiverInjector =
        NetworkConnectivityReceiverMembersInjector.create(webService);
    // settingsStore depends only on webService and is used only by loginActivityInjector, so it
    // can sit this late.
    this.settingsStore =
        dagger.internal.DoubleCheck.provider(ProvideSettingsHelperFactory.create(builder.module, webService));
    this.loginActivityInjector =
        LoginActivity_MembersInjector.create(tracker, settingsStore);
    this.presentationFlowActivityInjector =
        PresentationFlowActivity_MembersInjector.create(webService);
  }

  /**
   * No member injector is stored for KpnApplication or CheckableSettingView; both calls go through
   * dagger.internal.MembersInjectors.noOp() instead.
   */
  @Override
  public void inject(KpnApplication application) {
    dagger.internal.MembersInjectors.noOp().injectMembers(application);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    // Every injector field is set by initialize inside the constructor, so it is never null by the
    // time build() returns the component.
    mainActivityInjector.injectMembers(mainActivity);
  }

  @Override
  public void inject(WISPrLoggerService wisprLoggerService) {
    wisprLoggerServiceInjector.injectMembers(wisprLoggerService);
  }

  @Override
  public void inject(NetworkConnectivityReceiver receiver) {
    networkConnectivityReceiverInjector.injectMembers(receiver);
  }

  @Override
  public void inject(NetworkScanReceiver receiver) {
    networkScanReceiverInjector.injectMembers(receiver);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    loginActivityInjector.injectMembers(loginActivity);
  }

  @Override
  public void inject(LoginFormView loginFormView) {
    loginFormViewInjector.injectMembers(loginFormView);
  }

  @Override
  public void inject(CustomMapFragment customMapFragment) {
    customMapFragmentInjector.injectMembers(customMapFragment);
  }

  @Override
  public void inject(HotspotDetailView hotspotDetailView) {
    hotspotDetailViewInjector.injectMembers(hotspotDetailView);
  }

  @Override
  public void inject(PresentationFlowActivity presentationFlowActivity) {
    presentationFlowActivityInjector.injectMembers(presentationFlowActivity);
  }

  @Override
  public void inject(SearchActivity searchActivity) {
    searchActivityInjector.injectMembers(searchActivity);
  }

  @Override
  public void inject(SettingsActivity settingsActivity) {
    settingsActivityInjector.injectMembers(settingsActivity);
  }

  @Override
  public void inject(AccountOverviewActivity accountOverviewActivity) {
    accountOverviewActivityInjector.injectMembers(accountOverviewActivity);
  }

  @Override
  public void inject(ConnectionSettingsActivity connectionSettingsActivity) {
    connectionSettingsActivityInjector.injectMembers(connectionSettingsActivity);
  }

  @Override
  public void inject(CheckableSettingView checkableSettingView) {
    dagger.internal.MembersInjectors.noOp().injectMembers(checkableSettingView);
  }

  public static final class Builder {
    private AppModule module;

    private Builder() {}

    /**
     * Throws IllegalStateException when appModule was never called, before any provider is
     * created.
     */
    public AppComponent build() {
      if (module == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerHotspotComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // A null module is rejected here at once with a NullPointerException, not later in build().
      this.module = dagger.internal.Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
