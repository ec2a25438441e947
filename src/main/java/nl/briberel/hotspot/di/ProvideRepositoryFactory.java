/*
 * Adapts AppModule.provideRepository to the Factory interface, passing an api, database helper,
 * bus and preferences drawn from four Providers. The constructor only stores them; get() and
 * createInstance do the work on demand.
 */
package nl.briberel.hotspot.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nl.briberel.hotspot.Preferences;
import nl.briberel.hotspot.api.HotspotApi;
import nl.briberel.hotspot.api.callback.ConnectionCallback;
import nl.briberel.hotspot.model.helper.DBHelper;

/**
 * Builds a ConnectionCallback through AppModule.provideRepository. It keeps no instance, so every
 * get() call creates a new WifiSyncPresenter.
 */
public final class ProvideRepositoryFactory implements Factory<ConnectionCallback> {
	private final AppModule application;

	private final Provider<HotspotApi> apiProvider;

	private final Provider<DBHelper> dbHelperProvider;

	private final Provider<com.squareup.otto.Bus> utilsProvider;

	/**
	 * Holds the Preferences; the name follows the module's provideSettings method, which builds
	 * them.
	 */
	private final Provider<Preferences> settingsProvider;

	public ProvideRepositoryFactory(
			AppModule application,
			Provider<HotspotApi> apiProvider,
			Provider<DBHelper> dbHelperProvider,
			Provider<com.squareup.otto.Bus> utilsProvider,
			Provider<Preferences> settingsProvider) {
		// With assertions off these checks do nothing, and a null Provider only shows up when
		// createInstance dereferences it.
		assert application != null;
		this.application = application;
		assert apiProvider != null;
		this.apiProvider = apiProvider;
		assert dbHelperProvider != null;
		this.dbHelperProvider = dbHelperProvider;
		assert utilsProvider != null;
		this.utilsProvider = utilsProvider;
		assert settingsProvider != null;
		this.settingsProvider = settingsProvider;
	}

	@Override
	public ConnectionCallback get() {
		return createInstance();
	}

	public ConnectionCallback createInstance() {
		// Each Provider is asked once per call, so the presenter receives whatever each returns at
		// that moment. A null result from the module throws a NullPointerException with this
		// message.
		return Preconditions.checkNotNull(
				application.provideRepository(
						apiProvider.get(),
						dbHelperProvider.get(),
						utilsProvider.get(),
						settingsProvider.get()),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	/**
	 * Equivalent to the constructor but typed as the Factory interface.
	 */
	public static Factory<ConnectionCallback> create(
			AppModule application,
			Provider<HotspotApi> apiProvider,
			Provider<DBHelper> dbHelperProvider,
			Provider<com.squareup.otto.Bus> utilsProvider,
			Provider<Preferences> settingsProvider) {
		return new ProvideRepositoryFactory(
				application, apiProvider, dbHelperProvider, utilsProvider, settingsProvider);
	}
}
