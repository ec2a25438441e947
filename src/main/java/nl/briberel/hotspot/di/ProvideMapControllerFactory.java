/*
 * Supplies the LocationProvider by passing a Context and the event bus from their Providers into
 * AppModule.provideMapController. Every get() builds a new one, and nothing is cached here.
 */
package nl.briberel.hotspot.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nl.briberel.hotspot.map.location.LocationProvider;

public final class ProvideMapControllerFactory implements Factory<LocationProvider> {
	private final AppModule application;

	private final Provider<Context> contextProvider;

	/**
	 * Source of the bus the LocationProvider is given. Whether it matches the bus other objects
	 * use depends on what this Provider returns, since provideUtils makes a new bus per call.
	 */
	private final Provider<com.squareup.otto.Bus> utilsProvider;

	public ProvideMapControllerFactory(
			AppModule application,
			Provider<Context> contextProvider,
			Provider<com.squareup.otto.Bus> utilsProvider) {
		assert application != null;
		this.application = application;
		assert contextProvider != null;
		this.contextProvider = contextProvider;
		assert utilsProvider != null;
		this.utilsProvider = utilsProvider;
	}

	@Override
	public LocationProvider get() {
		return createInstance();
	}

	public LocationProvider createInstance() {
		return Preconditions.checkNotNull(
				application.provideMapController(
						contextProvider.get(),
						utilsProvider.get()),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<LocationProvider> create(
			AppModule application,
			Provider<Context> contextProvider,
			Provider<com.squareup.otto.Bus> utilsProvider) {
		return new ProvideMapControllerFactory(application, contextProvider, utilsProvider);
	}
}
