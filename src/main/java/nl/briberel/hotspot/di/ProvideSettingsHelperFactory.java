package nl.briberel.hotspot.di;

import a.a.b_2;
import a.a.d_2;

import javax.a.a_2;

import nl.briberel.hotspot.Preferences;
import nl.briberel.hotspot.settings.listener.TypeSelectionListener;

/**
 * Builds the TypeSelectionListener as an EmailTypeListener over the provided Preferences; each a()
 * call creates a new listener.
 */
public final class ProvideSettingsHelperFactory implements b_2<TypeSelectionListener> {
	private final AppModule application;

	private final a_2<Preferences> preferencesProvider;

	public ProvideSettingsHelperFactory(
			AppModule application,
			a_2<Preferences> preferencesProvider) {
		assert application != null;
		this.application = application;
		assert preferencesProvider != null;
		this.preferencesProvider = preferencesProvider;
	}

	@Override
	public TypeSelectionListener a() {
		return createInstance();
	}

	public TypeSelectionListener createInstance() {
		return d_2.a(
				application.provideSettingsHelper(preferencesProvider.a()),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static b_2<TypeSelectionListener> create(
			AppModule application,
			a_2<Preferences> preferencesProvider) {
		return new ProvideSettingsHelperFactory(application, preferencesProvider);
	}
}
