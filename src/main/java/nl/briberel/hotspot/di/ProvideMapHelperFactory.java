/*
 * Supplies the DistanceMatrixClient through AppModule.provideMapHelper, which takes a Context and
 * the HotspotApi. Both come from Providers on each get(), and a new client is returned every time.
 */
package nl.briberel.hotspot.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nl.briberel.hotspot.api.HotspotApi;
import nl.briberel.hotspot.map.location.DistanceMatrixClient;

public final class ProvideMapHelperFactory implements Factory<DistanceMatrixClient> {
	private final AppModule application;

	private final Provider<Context> contextProvider;

	private final Provider<HotspotApi> apiProvider;

	public ProvideMapHelperFactory(
			AppModule application,
			Provider<Context> contextProvider,
			Provider<HotspotApi> apiProvider) {
		assert application != null;
		this.application = application;
		assert contextProvider != null;
		this.contextProvider = contextProvider;
		assert apiProvider != null;
		this.apiProvider = apiProvider;
	}

	@Override
	public DistanceMatrixClient get() {
		return createInstance();
	}

	public DistanceMatrixClient createInstance() {
		// If apiProvider builds through provideHotspotService, each call here also builds a new
		// OkHttp client and Retrofit proxy before the DistanceMatrixClient is made.
		return Preconditions.checkNotNull(
				application.provideMapHelper(
						contextProvider.get(),
						apiProvider.get()),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<DistanceMatrixClient> create(
			AppModule application,
			Provider<Context> contextProvider,
			Provider<HotspotApi> apiProvider) {
		return new ProvideMapHelperFactory(application, contextProvider, apiProvider);
	}
}
