/*
 * Builds the app's shared services. Each provide method creates one concrete class behind an
 * interface and takes its inputs as parameters, so whoever calls these methods must supply
 * dependencies first. Context comes from the held application object, Preferences wrap the default
 * shared preferences, and HotspotApi is a Retrofit proxy over an OkHttp client. No method caches
 * its result, so repeated calls give new objects.
 */
package nl.briberel.hotspot.di;

import android.content.Context;
import android.os.Build;
import android.preference.PreferenceManager;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import nl.briberel.hotspot.KpnApplication;
import nl.briberel.hotspot.Preferences;
import nl.briberel.hotspot.PreferencesStore;
import nl.briberel.hotspot.api.HotspotApi;
import nl.briberel.hotspot.api.callback.ConnectionCallback;
import nl.briberel.hotspot.api.callback.NetworkCallback;
import nl.briberel.hotspot.presenter.sync.HotspotCachePresenter;
import nl.briberel.hotspot.presenter.sync.WifiSyncPresenter;
import nl.briberel.hotspot.automaticconnect.api.NetworkRemover;
import nl.briberel.hotspot.automaticconnect.api.WisprLoginManager;
import nl.briberel.hotspot.automaticconnect.impl.WifiNetworkRemover;
import nl.briberel.hotspot.automaticconnect.impl.WisprLoginManagerImpl;
import nl.briberel.hotspot.credentials.CredentialStore;
import nl.briberel.hotspot.credentials.keystore.SecureCredentialStore;
import nl.briberel.hotspot.map.location.DistanceMatrixClient;
import nl.briberel.hotspot.map.location.LocationProvider;
import nl.briberel.hotspot.model.helper.DBHelper;
import nl.briberel.hotspot.settings.listener.TypeSelectionListener;
import nl.briberel.hotspot.settings.listener.impl.ProviderEmailTypeListener;
import nl.briberel.hotspot.utils.AppLog;
import nl.briberel.hotspot.utils.MainThreadBus;
import nl.briberel.hotspot.utils.tls.TlsConfigurator;

/**
 * Hotspot module which is responsible providing instances by means of Dagger.
 */
public final class AppModule {
	/**
	 * Returned as the Context by provideContext, so every Context-taking provider here receives
	 * this same object.
	 */
	private final KpnApplication application;

	public AppModule(KpnApplication app) {
		this.application = app;
	}

	Context provideContext() {
		return application;
	}


	WisprLoginManager provideAutoConnectManager(HotspotApi hotspotApi, com.squareup.otto.Bus utils,
												Preferences preferences, NetworkRemover networkRemover,
												DBHelper dbHelper) {
		return new WisprLoginManagerImpl(hotspotApi, utils, preferences, networkRemover, dbHelper);
	}


	/**
	 * The ConnectionCallback is a WifiSyncPresenter. provideRepositoryService takes this type as
	 * an input, so one must be available before a NetworkCallback can be built.
	 */
	ConnectionCallback provideRepository(HotspotApi hotspotApi, DBHelper helper, com.squareup.otto.Bus utils,
										 Preferences preferences) {
		return new WifiSyncPresenter(hotspotApi, helper, utils, preferences);
	}

	NetworkCallback provideRepositoryService(HotspotApi hotspotApi, DBHelper helper,
											 com.squareup.otto.Bus utils, ConnectionCallback connectionCallback,
											 Preferences preferences) {
		return new HotspotCachePresenter(hotspotApi, helper, utils, connectionCallback, preferences);
	}

	CredentialStore provideLoginHelper(Context context, Preferences preferences) {
		return new SecureCredentialStore(context, preferences);
	}

	Preferences provideSettings(Context context) {
		// Backed by the default SharedPreferences of the given context, so PreferencesStore
		// objects from separate calls read and write the same stored values.
		return new PreferencesStore(PreferenceManager.getDefaultSharedPreferences(context));
	}

	DistanceMatrixClient provideMapHelper(Context context, HotspotApi hotspotApi) {
		return new DistanceMatrixClient(context, hotspotApi);
	}

	LocationProvider provideMapController(Context context, com.squareup.otto.Bus utils) {
		return new LocationProvider(context, utils);
	}

	TypeSelectionListener provideSettingsHelper(Preferences preferences) {
		return new ProviderEmailTypeListener(preferences);
	}

	/**
	 * Returns a new MainThreadBus on each call, so objects only share events if they are handed
	 * the same instance.
	 */
	com.squareup.otto.Bus provideUtils() {
		return new MainThreadBus();
	}


	DBHelper provideDbHelper(Context context) {
		return new DBHelper(context);
	}


	NetworkRemover provideAutoConnectDataSource(Context context) {
		return new WifiNetworkRemover(context);
	}

	HotspotApi provideHotspotService() {
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		// Older platforms need TLS 1.2 enabled explicitly
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			try {
				// If configureTls throws, this assignment never happens. builder keeps the plain
				// configuration and the client is still built without the TLS change, with only a
				// log line to show it.
				builder = TlsConfigurator.configureTls(builder);
			} catch (Exception e) {
				AppLog.error("AppModule", "Exception while enabling Tls 1.2");
			}
		}

		// The three limits are separate: a connect attempt, a wait on a read and a wait on a write
		// may each last up to 10 seconds before the call fails.
		builder.connectTimeout(10L, TimeUnit.SECONDS);
		builder.readTimeout(10L, TimeUnit.SECONDS);
		builder.writeTimeout(10L, TimeUnit.SECONDS);

		OkHttpClient client = builder.build();
		// Retrofit creates an implementation of the HotspotApi interface whose requests go to
		// paths under the base URL. Gson turns response bodies into objects, and the RxJava
		// adapter lets interface methods return observables.
		return new retrofit2.Retrofit.Builder()
				.baseUrl("https://api.wifi-provider.example/app/")
				.client(client)
				.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
				.addCallAdapterFactory(retrofit2.adapter.rxjava.RxJavaCallAdapterFactory.create())
				.build()
				.create(HotspotApi.class);
	}
}
