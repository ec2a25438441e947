package nl.briberel.hotspot.di;

import a.a.b_2;
import a.a.d_2;

import javax.a.a_2;

import nl.briberel.hotspot.Preferences;
import nl.briberel.hotspot.api.HotspotApi;
import nl.briberel.hotspot.automaticconnect.api.NetworkRemover;
import nl.briberel.hotspot.automaticconnect.api.WisprLoginManager;
import nl.briberel.hotspot.model.helper.DBHelper;

/**
 * Builds the WisprLoginManager as a WisprLoginManagerImpl. Every a() call makes a new manager with
 * freshly fetched dependencies.
 */
public final class ProvideAutoConnectManagerFactory implements b_2<WisprLoginManager> {
	private final AppModule application;

	private final a_2<HotspotApi> apiProvider;

	private final a_2<com.c.a.b_2> utilsProvider;

	private final a_2<Preferences> preferencesProvider;

	private final a_2<NetworkRemover> networkRemoverProvider;

	private final a_2<DBHelper> dbHelperProvider;

	/**
	 * The argument order differs from ProvideRepositoryFactory: utils comes second and the
	 * database helper last, matching provideAutoConnectManager.
	 */
	public ProvideAutoConnectManagerFactory(
			AppModule application,
			a_2<HotspotApi> apiProvider,
			a_2<com.c.a.b_2> utilsProvider,
			a_2<Preferences> preferencesProvider,
			a_2<NetworkRemover> networkRemoverProvider,
			a_2<DBHelper> dbHelperProvider) {
		assert application != null;
		this.application = application;
		assert apiProvider != null;
		this.apiProvider = apiProvider;
		assert utilsProvider != null;
		this.utilsProvider = utilsProvider;
		assert preferencesProvider != null;
		this.preferencesProvider = preferencesProvider;
		assert networkRemoverProvider != null;
		this.networkRemoverProvider = networkRemoverProvider;
		assert dbHelperProvider != null;
		this.dbHelperProvider = dbHelperProvider;
	}

	@Override
	public WisprLoginManager a() {
		return createInstance();
	}

	public WisprLoginManager createInstance() {
		// With ProvideAutoConnectDataSourceFactory behind networkRemoverProvider, a new
		// WifiNetworkRemover is built for each manager.
		return d_2.a(
				application.provideAutoConnectManager(
						apiProvider.a(),
						utilsProvider.a(),
						preferencesProvider.a(),
						networkRemoverProvider.a(),
						dbHelperProvider.a()),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static b_2<WisprLoginManager> create(
			AppModule application,
			a_2<HotspotApi> apiProvider,
			a_2<com.c.a.b_2> utilsProvider,
			a_2<Preferences> preferencesProvider,
			a_2<NetworkRemover> networkRemoverProvider,
			a_2<DBHelper> dbHelperProvider) {
		return new ProvideAutoConnectManagerFactory(
				application, apiProvider, utilsProvider, preferencesProvider, networkRemoverProvider, dbHelperProvider);
	}
}
