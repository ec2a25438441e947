package nl.briberel.hotspot.di;

import nl.briberel.hotspot.KpnApplication;

/**
 * Application component; the nested factory builds it from an {@link AppModule}.
 */
public interface AppComponent extends AppInjector {
	public final class ComponentFactory {

		/**
		 * Builds the injector from an AppModule holding the given application; each call makes a
		 * new one.
		 */
		public static AppInjector create(KpnApplication app) {
			return DaggerHotspotComponent
					.builder()
					.appModule(new AppModule(app))
					.build();
		}
	}

}
