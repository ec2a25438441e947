package nl.briberel.hotspot.di;

import android.content.Context;

import a.a.b_2;
import a.a.d_2;

/**
 * Always yields the application held by the module, so repeated calls return the same object.
 */
public final class ProvideContextFactory implements b_2<Context> {
	private final AppModule application;

	public ProvideContextFactory(AppModule application) {
		assert application != null;
		this.application = application;
	}

	@Override
	public Context a() {
		return createInstance();
	}

	public Context createInstance() {
		return d_2.a(
				application.provideContext(),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static b_2<Context> create(AppModule application) {
		return new ProvideContextFactory(application);
	}
}
