/*
 * Adapts AppModule.provideUtils, which takes no inputs, to the Factory interface, so only the
 * module is stored.
 */
package nl.briberel.hotspot.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() call runs provideUtils again and so returns a new MainThreadBus.
 */
public final class ProvideUtilsFactory implements Factory<com.squareup.otto.Bus> {
	private final AppModule application;

	public ProvideUtilsFactory(AppModule application) {
		assert application != null;
		this.application = application;
	}

	@Override
	public com.squareup.otto.Bus get() {
		return createInstance();
	}

	public com.squareup.otto.Bus createInstance() {
		// Consumers that each receive a bus straight from this factory get distinct buses, and
		// events posted on one are not seen by subscribers of another.
		return Preconditions.checkNotNull(
				application.provideUtils(),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<com.squareup.otto.Bus> create(AppModule application) {
		return new ProvideUtilsFactory(application);
	}
}
