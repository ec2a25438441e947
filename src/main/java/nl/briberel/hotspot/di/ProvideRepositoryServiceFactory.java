package nl.briberel.hotspot.di;

import a.a.b_2;
import a.a.d_2;

import javax.a.a_2;

import nl.briberel.hotspot.Preferences;
import nl.briberel.hotspot.api.HotspotApi;
import nl.briberel.hotspot.api.callback.ConnectionCallback;
import nl.briberel.hotspot.api.callback.NetworkCallback;
import nl.briberel.hotspot.model.helper.DBHelper;

/**
 * Builds a NetworkCallback as a HotspotCachePresenter through AppModule.provideRepositoryService.
 * Nothing is kept, so each a() call makes a new one.
 */
public final class ProvideRepositoryServiceFactory implements b_2<NetworkCallback> {
	private final AppModule application;

	private final a_2<HotspotApi> apiProvider;

	private final a_2<DBHelper> dbHelperProvider;

	private final a_2<com.c.a.b_2> utilsProvider;

	/**
	 * The ConnectionCallback comes from its own provider call, not from the api, database helper
	 * and utils fetched here for this factory.
	 */
	private final a_2<ConnectionCallback> connectionCallbackProvider;

	private final a_2<Preferences> settingsProvider;

	public ProvideRepositoryServiceFactory(
			AppModule application,
			a_2<HotspotApi> apiProvider,
			a_2<DBHelper> dbHelperProvider,
			a_2<com.c.a.b_2> utilsProvider,
			a_2<ConnectionCallback> connectionCallbackProvider,
			a_2<Preferences> settingsProvider) {
		assert application != null;
		this.application = application;
		assert apiProvider != null;
		this.apiProvider = apiProvider;
		assert dbHelperProvider != null;
		this.dbHelperProvider = dbHelperProvider;
		assert utilsProvider != null;
		this.utilsProvider = utilsProvider;
		assert connectionCallbackProvider != null;
		this.connectionCallbackProvider = connectionCallbackProvider;
		assert settingsProvider != null;
		this.settingsProvider = settingsProvider;
	}

	@Override
	public NetworkCallback a() {
		return createInstance();
	}

	public NetworkCallback createInstance() {
		// The five providers are called in argument order, which also orders any objects they
		// create.
		return d_2.a(
				application.provideRepositoryService(
						apiProvider.a(),
						dbHelperProvider.a(),
						utilsProvider.a(),
						connectionCallbackProvider.a(),
						settingsProvider.a()),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static b_2<NetworkCallback> create(
			AppModule application,
			a_2<HotspotApi> apiProvider,
			a_2<DBHelper> dbHelperProvider,
			a_2<com.c.a.b_2> utilsProvider,
			a_2<ConnectionCallback> connectionCallbackProvider,
			a_2<Preferences> settingsProvider) {
		return new ProvideRepositoryServiceFactory(
				application, apiProvider, dbHelperProvider, utilsProvider, connectionCallbackProvider, settingsProvider);
	}
}
