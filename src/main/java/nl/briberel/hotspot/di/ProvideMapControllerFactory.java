package nl.briberel.hotspot.di;

import android.content.Context;

import a.a.b_2;
import a.a.d_2;

import javax.a.a_2;

import nl.briberel.hotspot.map.location.LocationProvider;

/**
 * Builds a LocationProvider from a Context and the utils object. With ProvideUtilsFactory as
 * utilsProvider, each call gets its own new MainThreadBus.
 */
public final class ProvideMapControllerFactory implements b_2<LocationProvider> {
	private final AppModule application;

	private final a_2<Context> contextProvider;

	private final a_2<com.c.a.b_2> utilsProvider;

	public ProvideMapControllerFactory(
			AppModule application,
			a_2<Context> contextProvider,
			a_2<com.c.a.b_2> utilsProvider) {
		assert application != null;
		this.application = application;
		assert contextProvider != null;
		this.contextProvider = contextProvider;
		assert utilsProvider != null;
		this.utilsProvider = utilsProvider;
	}

	@Override
	public LocationProvider a() {
		return createInstance();
	}

	public LocationProvider createInstance() {
		return d_2.a(
				application.provideMapController(
						contextProvider.a(),
						utilsProvider.a()),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static b_2<LocationProvider> create(
			AppModule application,
			a_2<Context> contextProvider,
			a_2<com.c.a.b_2> utilsProvider) {
		return new ProvideMapControllerFactory(application, contextProvider, utilsProvider);
	}
}
