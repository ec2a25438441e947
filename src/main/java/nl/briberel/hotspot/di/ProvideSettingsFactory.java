package nl.briberel.hotspot.di;

import android.content.Context;

import a.a.b_2;
import a.a.d_2;

import javax.a.a_2;

import nl.briberel.hotspot.Preferences;

/**
 * Each call wraps the default shared preferences in a new PreferencesStore. With the application
 * as Context, all instances read the same stored values.
 */
public final class ProvideSettingsFactory implements b_2<Preferences> {
	private final AppModule application;

	private final a_2<Context> contextProvider;

	public ProvideSettingsFactory(AppModule application,
			a_2<Context> contextProvider) {
		assert application != null;
		this.application = application;
		assert contextProvider != null;
		this.contextProvider = contextProvider;
	}

	@Override
	public Preferences a() {
		return createInstance();
	}

	public Preferences createInstance() {
		return d_2.a(
				application.provideSettings(contextProvider.a()),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static b_2<Preferences> create(AppModule application,
			a_2<Context> contextProvider) {
		return new ProvideSettingsFactory(application, contextProvider);
	}
}
