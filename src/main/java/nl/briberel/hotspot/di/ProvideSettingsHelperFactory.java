/*
 * Adapts AppModule.provideSettingsHelper to Factory. The module and a Preferences Provider are
 * captured at construction and used on demand.
 */
package nl.briberel.hotspot.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nl.briberel.hotspot.Preferences;
import nl.briberel.hotspot.settings.listener.TypeSelectionListener;

/**
 * Builds the TypeSelectionListener as a ProviderEmailTypeListener over the provided Preferences;
 * each get() call creates a new listener.
 */
public final class ProvideSettingsHelperFactory implements Factory<TypeSelectionListener> {
	private final AppModule application;

	private final Provider<Preferences> preferencesProvider;

	public ProvideSettingsHelperFactory(
			AppModule application,
			Provider<Preferences> preferencesProvider) {
		// Checks that only run with assertions enabled; otherwise a null fails at the first get().
		assert application != null;
		this.application = application;
		assert preferencesProvider != null;
		this.preferencesProvider = preferencesProvider;
	}

	@Override
	public TypeSelectionListener get() {
		return createInstance();
	}

	public TypeSelectionListener createInstance() {
		// The Preferences are fetched first, then handed to the module. If that Provider is
		// ProvideSettingsFactory, each listener gets its own PreferencesStore wrapper.
		return Preconditions.checkNotNull(
				application.provideSettingsHelper(preferencesProvider.get()),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<TypeSelectionListener> create(
			AppModule application,
			Provider<Preferences> preferencesProvider) {
		return new ProvideSettingsHelperFactory(application, preferencesProvider);
	}
}
