package nl.briberel.hotspot.di;

import android.content.Context;

import a.a.b_2;
import a.a.d_2;

import javax.a.a_2;

import nl.briberel.hotspot.Preferences;
import nl.briberel.hotspot.credentials.CredentialStore;

/**
 * Builds the CredentialStore as a SecureCredentialStore from a Context and Preferences; no
 * instance is kept.
 */
public final class ProvideLoginHelperFactory implements b_2<CredentialStore> {
	private final AppModule application;

	private final a_2<Context> contextProvider;

	private final a_2<Preferences> preferencesProvider;

	public ProvideLoginHelperFactory(
			AppModule application,
			a_2<Context> contextProvider,
			a_2<Preferences> preferencesProvider) {
		assert application != null;
		this.application = application;
		assert contextProvider != null;
		this.contextProvider = contextProvider;
		assert preferencesProvider != null;
		this.preferencesProvider = preferencesProvider;
	}

	@Override
	public CredentialStore a() {
		return createInstance();
	}

	/**
	 * The Context is fetched before the preferences, matching the parameter order of the module
	 * method.
	 */
	public CredentialStore createInstance() {
		return d_2.a(
				application.provideLoginHelper(
						contextProvider.a(),
						preferencesProvider.a()),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static b_2<CredentialStore> create(
			AppModule application,
			a_2<Context> contextProvider,
			a_2<Preferences> preferencesProvider) {
		return new ProvideLoginHelperFactory(application, contextProvider, preferencesProvider);
	}
}
