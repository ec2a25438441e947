package nl.briberel.hotspot.di;

import android.content.Context;

import a.a.b_2;
import a.a.d_2;

import javax.a.a_2;

import nl.briberel.hotspot.automaticconnect.api.NetworkRemover;

/**
 * Supplies the NetworkRemover. Each call builds a new WifiNetworkRemover from whatever Context the
 * context provider returns at that moment.
 */
public final class ProvideAutoConnectDataSourceFactory implements b_2<NetworkRemover> {
	private final AppModule application;

	private final a_2<Context> contextProvider;

	public ProvideAutoConnectDataSourceFactory(
			AppModule application,
			a_2<Context> contextProvider) {
		assert application != null;
		this.application = application;
		assert contextProvider != null;
		this.contextProvider = contextProvider;
	}

	@Override
	public NetworkRemover a() {
		return createInstance();
	}

	public NetworkRemover createInstance() {
		return d_2.a(
				application.provideAutoConnectDataSource(contextProvider.a()),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static b_2<NetworkRemover> create(
			AppModule application,
			a_2<Context> contextProvider) {
		return new ProvideAutoConnectDataSourceFactory(application, contextProvider);
	}
}
