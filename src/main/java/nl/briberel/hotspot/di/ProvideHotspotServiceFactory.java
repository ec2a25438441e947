package nl.briberel.hotspot.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.briberel.hotspot.api.HotspotApi;

/**
 * Each get() call runs provideHotspotService in full, building a new client with the 10-second
 * settings and, below SDK 21, the TLS step.
 */
public final class ProvideHotspotServiceFactory implements Factory<HotspotApi> {
	private final AppModule application;

	public ProvideHotspotServiceFactory(AppModule application) {
		assert application != null;
		this.application = application;
	}

	@Override
	public HotspotApi get() {
		return createInstance();
	}

	public HotspotApi createInstance() {
		return Preconditions.checkNotNull(
				application.provideHotspotService(),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<HotspotApi> create(AppModule application) {
		return new ProvideHotspotServiceFactory(application);
	}
}
