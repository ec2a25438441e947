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

/**
 * Wires every binding of AppComponent from one AppModule. Each inject method forwards to an
 * injector built once in initialize, so all injections share the fields created there.
 */
public final class DaggerHotspotComponent implements AppComponent {
  /**
   * Several field names differ from the type they hold: webService holds Preferences, preferences
   * holds HotspotApi and loginRepository holds ConnectionCallback. Go by the type when wiring.
   */
  private javax.a.a_2<DBHelper> dbHelper;

  private javax.a.a_2<Preferences> webService;

  private a.a_2<HotspotDetailView> hotspotDetailViewInjector;

  private a.a_2<MainActivity> mainActivityInjector;

  private a.a_2<AccountOverviewActivity> accountOverviewActivityInjector;

  private javax.a.a_2<LocationProvider> mapPresenter;

  private javax.a.a_2<CredentialStore> accountRepository;

  private javax.a.a_2<Context> context;

  private javax.a.a_2<HotspotApi> preferences;

  private javax.a.a_2<WisprLoginManager> wisprLoginManager;

  private a.a_2<SettingsActivity> settingsActivityInjector;

  private javax.a.a_2<ConnectionCallback> loginRepository;

  private a.a_2<NetworkScanReceiver> networkScanReceiverInjector;

  private a.a_2<PresentationFlowActivity> presentationFlowActivityInjector;

  private a.a_2<ConnectionSettingsActivity> connectionSettingsActivityInjector;

  private javax.a.a_2<DistanceMatrixClient> mapDataSource;

  private javax.a.a_2<TypeSelectionListener> settingsStore;

  private javax.a.a_2<com.c.a.b_2> tracker;

  private a.a_2<WISPrLoggerService> wisprLoggerServiceInjector;

  private a.a_2<LoginFormView> loginFormViewInjector;

  private a.a_2<CustomMapFragment> customMapFragmentInjector;

  private a.a_2<SearchActivity> searchActivityInjector;

  private javax.a.a_2<NetworkCallback> hotspotRepository;

  private a.a_2<NetworkConnectivityReceiver> networkConnectivityReceiverInjector;

  private a.a_2<LoginActivity> loginActivityInjector;

  private javax.a.a_2<NetworkRemover> wisprLoginSettings;

  /**
   * Only reachable through Builder.build(), which has already rejected a missing module. The
   * assert runs only when assertions are enabled.
   */
  private DaggerHotspotComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each create call receives the field's current value, so a dependency must
   * be assigned above the line that passes it. Moving a line below its first use passes null.
   */
  private void initialize(final Builder builder) {
    // tracker, preferences and context depend on nothing else, so they go first.
    this.tracker = a.a.a_2.a(ProvideUtilsFactory.create(builder.module));
    this.preferences = a.a.a_2.a(ProvideHotspotServiceFactory.create(builder.module));
    this.context = a.a.a_2.a(ProvideContextFactory.create(builder.module));
    // dbHelper and webService both need context from the line above.
    this.dbHelper = a.a.a_2.a(ProvideDbHelperFactory.create(builder.module, context));
    this.webService = a.a.a_2.a(ProvideSettingsFactory.create(builder.module, context));
    // loginRepository must exist before hotspotRepository, which takes it as an argument.
    this.loginRepository =
        a.a.a_2.a(
            ProvideRepositoryFactory.create(builder.module, preferences, dbHelper, tracker, webService));
    this.hotspotRepository =
        a.a.a_2.a(
            ProvideRepositoryServiceFactory.create(
                builder.module, preferences, dbHelper, tracker, loginRepository, webService));
    // Unlike most bindings here, mapPresenter and mapDataSource (below) are not passed through
    // a.a.a_2.a.
    this.mapPresenter = ProvideMapControllerFactory.create(builder.module, context, tracker);
    this.customMapFragmentInjector =
        CustomMapFragmentMembersInjector.create(tracker, hotspotRepository, mapPresenter);
    this.accountRepository =
        a.a.a_2.a(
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
    // wisprLoginSettings must precede wisprLoginManager and connectionSettingsActivityInjector,
    // which both take it.
    this.wisprLoginSettings =
        a.a.a_2.a(ProvideAutoConnectDataSourceFactory.create(builder.module, context));
    this.wisprLoginManager =
        a.a.a_2.a(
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
    // settingsStore is built from webService only, and only loginActivityInjector takes it.
    this.settingsStore =
        a.a.a_2.a(ProvideSettingsHelperFactory.create(builder.module, webService));
    this.loginActivityInjector =
        LoginActivity_MembersInjector.create(tracker, settingsStore);
    this.presentationFlowActivityInjector =
        PresentationFlowActivity_MembersInjector.create(webService);
  }

  /**
   * No member injector is stored for KpnApplication or CheckableSettingView; both calls go through
   * a.a.c_2.a() instead.
   */
  @Override
  public void inject(KpnApplication application) {
    a.a.c_2.a().a(application);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    mainActivityInjector.a(mainActivity);
  }

  @Override
  public void inject(WISPrLoggerService wisprLoggerService) {
    wisprLoggerServiceInjector.a(wisprLoggerService);
  }

  @Override
  public void inject(NetworkConnectivityReceiver receiver) {
    networkConnectivityReceiverInjector.a(receiver);
  }

  @Override
  public void inject(NetworkScanReceiver receiver) {
    networkScanReceiverInjector.a(receiver);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    loginActivityInjector.a(loginActivity);
  }

  @Override
  public void inject(LoginFormView loginFormView) {
    loginFormViewInjector.a(loginFormView);
  }

  @Override
  public void inject(CustomMapFragment customMapFragment) {
    customMapFragmentInjector.a(customMapFragment);
  }

  @Override
  public void inject(HotspotDetailView hotspotDetailView) {
    hotspotDetailViewInjector.a(hotspotDetailView);
  }

  @Override
  public void inject(PresentationFlowActivity presentationFlowActivity) {
    presentationFlowActivityInjector.a(presentationFlowActivity);
  }

  @Override
  public void inject(SearchActivity searchActivity) {
    searchActivityInjector.a(searchActivity);
  }

  @Override
  public void inject(SettingsActivity settingsActivity) {
    settingsActivityInjector.a(settingsActivity);
  }

  @Override
  public void inject(AccountOverviewActivity accountOverviewActivity) {
    accountOverviewActivityInjector.a(accountOverviewActivity);
  }

  @Override
  public void inject(ConnectionSettingsActivity connectionSettingsActivity) {
    connectionSettingsActivityInjector.a(connectionSettingsActivity);
  }

  @Override
  public void inject(CheckableSettingView checkableSettingView) {
    a.a.c_2.a().a(checkableSettingView);
  }

  /**
   * build() requires appModule() to have been called first; every binding comes from that one
   * module.
   */
  public static final class Builder {
    private AppModule module;

    private Builder() {}

    /**
     * Throws IllegalStateException naming AppModule when no module was set, so a component never
     * exists without one.
     */
    public AppComponent build() {
      if (module == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerHotspotComponent(this);
    }

    /**
     * Calling this again replaces the earlier module; returns this for chaining.
     */
    public Builder appModule(AppModule appModule) {
      this.module = a.a.d_2.a(appModule);
      return this;
    }
  }
}
