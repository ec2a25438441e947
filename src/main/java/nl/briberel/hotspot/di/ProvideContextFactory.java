/*
 * Exposes the module's held application object as a Context through Factory. Each get() returns
 * that same object, checked for null.
 */
package nl.briberel.hotspot.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideContextFactory implements Factory<Context> {
	private final AppModule application;

	public ProvideContextFactory(AppModule application) {
		assert application != null;
		this.application = application;
	}

	@Override
	public Context get() {
		return createInstance();
	}

	public Context createInstance() {
		// This check can only fail if the module was constructed with a null application.
		return Preconditions.checkNotNull(
				application.provideContext(),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<Context> create(AppModule application) {
		return new ProvideContextFactory(application);
	}
}
