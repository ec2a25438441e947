/*
 * Adapts AppModule.provideAutoConnectManager to the Factory interface. The module and five
 * Providers are captured once, and get() delegates to createInstance, which pulls one value from
 * each Provider and passes them in order. The static create method is another way to call the
 * constructor.
 */
package nl.briberel.hotspot.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nl.briberel.hotspot.Preferences;
import nl.briberel.hotspot.api.HotspotApi;
import nl.briberel.hotspot.automaticconnect.api.NetworkRemover;
import nl.briberel.hotspot.automaticconnect.api.WisprLoginManager;
import nl.briberel.hotspot.model.helper.DBHelper;

/**
 * Builds the WisprLoginManager as a WisprLoginManagerImpl. Every get() call makes a new manager
 * with freshly fetched dependencies.
 */
public final class ProvideAutoConnectManagerFactory implements Factory<WisprLoginManager> {
	private final AppModule application;

	private final Provider<HotspotApi> apiProvider;

	private final Provider<com.squareup.otto.Bus> utilsProvider;

	private final Provider<Preferences> preferencesProvider;

	private final Provider<NetworkRemover> networkRemoverProvider;

	private final Provider<DBHelper> dbHelperProvider;

	public ProvideAutoConnectManagerFactory(
			AppModule application,
			Provider<HotspotApi> apiProvider,
			Provider<com.squareup.otto.Bus> utilsProvider,
			Provider<Preferences> preferencesProvider,
			Provider<NetworkRemover> networkRemoverProvider,
			Provider<DBHelper> dbHelperProvider) {
		// Asserts fire only with assertions enabled. Without them a null Provider is stored and
		// surfaces as a NullPointerException on the first get().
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
	public WisprLoginManager get() {
		return createInstance();
	}

	public WisprLoginManager createInstance() {
		// The Provider calls run in argument order, api first and database helper last. If any of
		// them builds its object anew, the manager gets its own instance rather than one shared
		// with other consumers.
		return Preconditions.checkNotNull(
				application.provideAutoConnectManager(
						apiProvider.get(),
						utilsProvider.get(),
						preferencesProvider.get(),
						networkRemoverProvider.get(),
						dbHelperProvider.get()),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	/**
	 * Returns the same object as the constructor, typed as Factory so callers depend only on the
	 * interface.
	 */
	public static Factory<WisprLoginManager> create(
			AppModule application,
			Provider<HotspotApi> apiProvider,
			Provider<com.squareup.otto.Bus> utilsProvider,
			Provider<Preferences> preferencesProvider,
			Provider<NetworkRemover> networkRemoverProvider,
			Provider<DBHelper> dbHelperProvider) {
		return new ProvideAutoConnectManagerFactory(
				application, apiProvider, utilsProvider, preferencesProvider, networkRemoverProvider, dbHelperProvider);
	}
}
