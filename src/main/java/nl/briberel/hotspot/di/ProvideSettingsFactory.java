/*
 * Supplies Preferences by asking AppModule.provideSettings for a PreferencesStore over the
 * context's default shared preferences. A new wrapper is made on each get(), but wrappers from
 * different calls see the same stored values.
 */
package nl.briberel.hotspot.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nl.briberel.hotspot.Preferences;

public final class ProvideSettingsFactory implements Factory<Preferences> {
	private final AppModule application;

	private final Provider<Context> contextProvider;

	public ProvideSettingsFactory(AppModule application,
			Provider<Context> contextProvider) {
		assert application != null;
		this.application = application;
		assert contextProvider != null;
		this.contextProvider = contextProvider;
	}

	@Override
	public Preferences get() {
		return createInstance();
	}

	public Preferences createInstance() {
		// A null from the module is turned into a NullPointerException with this message.
		return Preconditions.checkNotNull(
				application.provideSettings(contextProvider.get()),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<Preferences> create(AppModule application,
			Provider<Context> contextProvider) {
		return new ProvideSettingsFactory(application, contextProvider);
	}
}
