/*
 * Wraps AppModule.provideDbHelper as a Factory. It fetches the Context from its Provider on every
 * get() and rejects a null result.
 */
package nl.briberel.hotspot.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import nl.briberel.hotspot.model.helper.DBHelper;

/**
 * Each get() call creates a new DBHelper on the provided Context; no instance is kept here.
 */
public final class ProvideDbHelperFactory implements Factory<DBHelper> {
	private final AppModule application;

	private final Provider<Context> contextProvider;

	public ProvideDbHelperFactory(AppModule application, Provider<Context> contextProvider) {
		assert application != null;
		this.application = application;
		assert contextProvider != null;
		this.contextProvider = contextProvider;
	}

	@Override
	public DBHelper get() {
		return createInstance();
	}

	public DBHelper createInstance() {
		// Because each call builds a new helper, two consumers served by this factory hold
		// separate DBHelper objects even when they share one Context.
		return Preconditions.checkNotNull(
				application.provideDbHelper(contextProvider.get()),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	/**
	 * Static entry point taking the same arguments as the constructor.
	 */
	public static Factory<DBHelper> create(AppModule application,
			Provider<Context> contextProvider) {
		return new ProvideDbHelperFactory(application, contextProvider);
	}
}
