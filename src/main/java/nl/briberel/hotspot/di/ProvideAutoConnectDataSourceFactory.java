/*
 * Supplies a NetworkRemover by calling the module's provideAutoConnectDataSource with a Context
 * fetched on each get(), so each call yields a new WifiNetworkRemover.
 */
package nl.briberel.hotspot.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nl.briberel.hotspot.automaticconnect.api.NetworkRemover;

public final class ProvideAutoConnectDataSourceFactory implements Factory<NetworkRemover> {
	private final AppModule application;

	private final Provider<Context> contextProvider;

	public ProvideAutoConnectDataSourceFactory(
			AppModule application,
			Provider<Context> contextProvider) {
		// These asserts only run when the JVM has assertions enabled. Otherwise a null passes
		// through and fails later in get().
		assert application != null;
		this.application = application;
		assert contextProvider != null;
		this.contextProvider = contextProvider;
	}

	@Override
	public NetworkRemover get() {
		return createInstance();
	}

	public NetworkRemover createInstance() {
		// A null from the module fails here with a NullPointerException carrying this message,
		// instead of reaching the consumer.
		return Preconditions.checkNotNull(
				application.provideAutoConnectDataSource(contextProvider.get()),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<NetworkRemover> create(
			AppModule application,
			Provider<Context> contextProvider) {
		return new ProvideAutoConnectDataSourceFactory(application, contextProvider);
	}
}
