package nl.briberel.hotspot.di;

import android.content.Context;

import a.a.b_2;
import a.a.d_2;

import javax.a.a_2;

import nl.briberel.hotspot.api.HotspotApi;
import nl.briberel.hotspot.map.location.DistanceMatrixClient;

/**
 * Builds a DistanceMatrixClient from a Context and the HotspotApi. When apiProvider is a
 * ProvideHotspotServiceFactory, each call here also builds a new API client.
 */
public final class ProvideMapHelperFactory implements b_2<DistanceMatrixClient> {
	private final AppModule application;

	private final a_2<Context> contextProvider;

	private final a_2<HotspotApi> apiProvider;

	public ProvideMapHelperFactory(
			AppModule application,
			a_2<Context> contextProvider,
			a_2<HotspotApi> apiProvider) {
		assert application != null;
		this.application = application;
		assert contextProvider != null;
		this.contextProvider = contextProvider;
		assert apiProvider != null;
		this.apiProvider = apiProvider;
	}

	@Override
	public DistanceMatrixClient a() {
		return createInstance();
	}

	public DistanceMatrixClient createInstance() {
		return d_2.a(
				application.provideMapHelper(
						contextProvider.a(),
						apiProvider.a()),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static b_2<DistanceMatrixClient> create(
			AppModule application,
			a_2<Context> contextProvider,
			a_2<HotspotApi> apiProvider) {
		return new ProvideMapHelperFactory(application, contextProvider, apiProvider);
	}
}
