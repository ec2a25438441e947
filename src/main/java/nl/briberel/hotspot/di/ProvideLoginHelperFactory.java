/*
 * Builds the CredentialStore as a SecureCredentialStore from a Context and the Preferences, both
 * pulled from their Providers on each get(). No instance is kept, so every call makes a new store.
 */
package nl.briberel.hotspot.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nl.briberel.hotspot.Preferences;
import nl.briberel.hotspot.credentials.CredentialStore;

public final class ProvideLoginHelperFactory implements Factory<CredentialStore> {
	private final AppModule application;

	private final Provider<Context> contextProvider;

	private final Provider<Preferences> preferencesProvider;

	public ProvideLoginHelperFactory(
			AppModule application,
			Provider<Context> contextProvider,
			Provider<Preferences> preferencesProvider) {
		assert application != null;
		this.application = application;
		assert contextProvider != null;
		this.contextProvider = contextProvider;
		assert preferencesProvider != null;
		this.preferencesProvider = preferencesProvider;
	}

	@Override
	public CredentialStore get() {
		return createInstance();
	}

	public CredentialStore createInstance() {
		// Context is fetched before Preferences, and the store is built only after both Providers
		// return. A null from the module ends in a NullPointerException with this message.
		return Preconditions.checkNotNull(
				application.provideLoginHelper(
						contextProvider.get(),
						preferencesProvider.get()),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<CredentialStore> create(
			AppModule application,
			Provider<Context> contextProvider,
			Provider<Preferences> preferencesProvider) {
		return new ProvideLoginHelperFactory(application, contextProvider, preferencesProvider);
	}
}
