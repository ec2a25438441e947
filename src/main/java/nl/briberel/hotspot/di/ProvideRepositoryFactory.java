package nl.briberel.hotspot.di;

import a.a.b_2;
import a.a.d_2;

import javax.a.a_2;

import nl.briberel.hotspot.Preferences;
import nl.briberel.hotspot.api.HotspotApi;
import nl.briberel.hotspot.api.callback.ConnectionCallback;
import nl.briberel.hotspot.model.helper.DBHelper;

/**
 * Builds a ConnectionCallback through AppModule.provideRepository. It keeps no instance, so every
 * a() call creates a new WifiSyncPresenter.
 */
public final class ProvideRepositoryFactory implements b_2<ConnectionCallback> {
	private final AppModule application;

	private final a_2<HotspotApi> apiProvider;

	private final a_2<DBHelper> dbHelperProvider;

	private final a_2<com.c.a.b_2> utilsProvider;

	private final a_2<Preferences> settingsProvider;

	public ProvideRepositoryFactory(
			AppModule application,
			a_2<HotspotApi> apiProvider,
			a_2<DBHelper> dbHelperProvider,
			a_2<com.c.a.b_2> utilsProvider,
			a_2<Preferences> settingsProvider) {
		// Java asserts run only when assertions are enabled; otherwise a null provider is stored
		// and fails at its first use.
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
	public ConnectionCallback a() {
		return createInstance();
	}

	public ConnectionCallback createInstance() {
		// Dependencies are fetched in parameter order: api, database helper, utils, then
		// preferences.
		return d_2.a(
				application.provideRepository(
						apiProvider.a(),
						dbHelperProvider.a(),
						utilsProvider.a(),
						settingsProvider.a()),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static b_2<ConnectionCallback> create(
			AppModule application,
			a_2<HotspotApi> apiProvider,
			a_2<DBHelper> dbHelperProvider,
			a_2<com.c.a.b_2> utilsProvider,
			a_2<Preferences> settingsProvider) {
		return new ProvideRepositoryFactory(
				application, apiProvider, dbHelperProvider, utilsProvider, settingsProvider);
	}
}
