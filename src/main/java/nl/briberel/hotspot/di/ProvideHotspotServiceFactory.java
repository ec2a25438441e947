package nl.briberel.hotspot.di;

import a.a.b_2;
import a.a.d_2;

import nl.briberel.hotspot.api.HotspotApi;

/**
 * Each a() call runs provideHotspotService in full, building a new client with the 10-second
 * settings and, below SDK 21, the TLS step.
 */
public final class ProvideHotspotServiceFactory implements b_2<HotspotApi> {
	private final AppModule application;

	public ProvideHotspotServiceFactory(AppModule application) {
		assert application != null;
		this.application = application;
	}

	@Override
	public HotspotApi a() {
		return createInstance();
	}

	public HotspotApi createInstance() {
		return d_2.a(
				application.provideHotspotService(),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static b_2<HotspotApi> create(AppModule application) {
		return new ProvideHotspotServiceFactory(application);
	}
}
