/*
 * Adapts AppModule.provideRepositoryService to Factory. It draws five values from Providers per
 * get() and passes them to the module, which wraps them in a HotspotCachePresenter. One input is
 * itself a ConnectionCallback, so building one NetworkCallback also requires a value from
 * connectionCallbackProvider.
 */
package nl.briberel.hotspot.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nl.briberel.hotspot.Preferences;
import nl.briberel.hotspot.api.HotspotApi;
import nl.briberel.hotspot.api.callback.ConnectionCallback;
import nl.briberel.hotspot.api.callback.NetworkCallback;
import nl.briberel.hotspot.model.helper.DBHelper;

/**
 * Builds a NetworkCallback as a HotspotCachePresenter through AppModule.provideRepositoryService.
 * Nothing is kept, so each get() call makes a new one.
 */
public final class ProvideRepositoryServiceFactory implements Factory<NetworkCallback> {
	private final AppModule application;

	private final Provider<HotspotApi> apiProvider;

	private final Provider<DBHelper> dbHelperProvider;

	private final Provider<com.squareup.otto.Bus> utilsProvider;

	/**
	 * Source of the ConnectionCallback the cache presenter is handed. If it is backed by
	 * ProvideRepositoryFactory, each get() here also builds a new WifiSyncPresenter.
	 */
	private final Provider<ConnectionCallback> connectionCallbackProvider;

	private final Provider<Preferences> settingsProvider;

	public ProvideRepositoryServiceFactory(
			AppModule application,
			Provider<HotspotApi> apiProvider,
			Provider<DBHelper> dbHelperProvider,
			Provider<com.squareup.otto.Bus> utilsProvider,
			Provider<ConnectionCallback> connectionCallbackProvider,
			Provider<Preferences> settingsProvider) {
		// These guards run only with assertions enabled, so in a normal build a null Provider
		// fails later, inside createInstance.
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
	public NetworkCallback get() {
		return createInstance();
	}

	public NetworkCallback createInstance() {
		// The five Provider calls run left to right in the order provideRepositoryService
		// declares, with the bus before the connection callback. A Provider that throws stops the
		// call before the module is reached.
		return Preconditions.checkNotNull(
				application.provideRepositoryService(
						apiProvider.get(),
						dbHelperProvider.get(),
						utilsProvider.get(),
						connectionCallbackProvider.get(),
						settingsProvider.get()),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<NetworkCallback> create(
			AppModule application,
			Provider<HotspotApi> apiProvider,
			Provider<DBHelper> dbHelperProvider,
			Provider<com.squareup.otto.Bus> utilsProvider,
			Provider<ConnectionCallback> connectionCallbackProvider,
			Provider<Preferences> settingsProvider) {
		return new ProvideRepositoryServiceFactory(
				application, apiProvider, dbHelperProvider, utilsProvider, connectionCallbackProvider, settingsProvider);
	}
}
