package nl.briberel.hotspot.di;

import a.a.b_2;
import a.a.d_2;

/**
 * Each a() call runs provideUtils again and so returns a new MainThreadBus.
 */
public final class ProvideUtilsFactory implements b_2<com.c.a.b_2> {
	private final AppModule application;

	public ProvideUtilsFactory(AppModule application) {
		assert application != null;
		this.application = application;
	}

	@Override
	public com.c.a.b_2 a() {
		return createInstance();
	}

	public com.c.a.b_2 createInstance() {
		return d_2.a(
				application.provideUtils(),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static b_2<com.c.a.b_2> create(AppModule application) {
		return new ProvideUtilsFactory(application);
	}
}
