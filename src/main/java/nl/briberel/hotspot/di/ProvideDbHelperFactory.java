package nl.briberel.hotspot.di;

import android.content.Context;

import a.a.b_2;
import a.a.d_2;

import javax.a.a_2;

import nl.briberel.hotspot.model.helper.DBHelper;

/**
 * Each a() call creates a new DBHelper on the provided Context; no instance is kept here.
 */
public final class ProvideDbHelperFactory implements b_2<DBHelper> {
	private final AppModule application;

	private final a_2<Context> contextProvider;

	public ProvideDbHelperFactory(AppModule application, a_2<Context> contextProvider) {
		assert application != null;
		this.application = application;
		assert contextProvider != null;
		this.contextProvider = contextProvider;
	}

	@Override
	public DBHelper a() {
		return createInstance();
	}

	public DBHelper createInstance() {
		return d_2.a(
				application.provideDbHelper(contextProvider.a()),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static b_2<DBHelper> create(AppModule application,
			a_2<Context> contextProvider) {
		return new ProvideDbHelperFactory(application, contextProvider);
	}
}
