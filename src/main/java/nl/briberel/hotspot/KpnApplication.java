/*
 * Sets up the application process at startup: crash reporting and its Timber tree, a static handle
 * to itself, the dependency component and the analytics configuration. Activities reach the
 * component through from(context).getComponent(), so it exists only after onCreate has run
 * initInjector.
 */
package nl.briberel.hotspot;

import android.app.Application;
import android.content.Context;

import com.adobe.mobile.Config;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;
import timber.log.Timber;

import java.io.IOException;

import nl.briberel.hotspot.di.AppComponent;
import nl.briberel.hotspot.di.AppInjector;
import nl.briberel.hotspot.di.logging.CrashlyticsTree;

public class KpnApplication extends Application {

    private static final String TAG = KpnApplication.class.getCanonicalName();
    private static KpnApplication instance;
    private AppInjector component;

    public static Context getAppContext() {
        // instance is assigned in onCreate; a call before then throws a NullPointerException.
        return instance.getApplicationContext();
    }

    public static KpnApplication from(Context context){
        // The cast throws ClassCastException unless the manifest's application class is
        // KpnApplication.
        return (KpnApplication)context.getApplicationContext();
    }

    private void initCrashReporting() {
        Fabric.with(this, new Crashlytics());
        Timber.plant(new CrashlyticsTree());
    }

    private void initAnalytics() {
        Config.setContext(this);
        try {
            // The configuration file name comes from a string resource; a missing or unreadable
            // asset is logged and startup continues.
            Config.overrideConfigStream(getAssets().open(getString(R.string.adobe_analytics_file_name)));
        } catch (IOException e) {
            Timber.e(e);
        }

    }

    public void initInjector() {
        // Builds the component and then injects into the application itself, so getComponent
        // returns null until this has run.
        component = AppComponent.ComponentFactory.create(this);
        component.inject(this);
    }

    public AppInjector getComponent() {
        return component;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Crash reporting runs first. The tree planted there receives errors logged through
        // Timber, including one from initAnalytics.
        initCrashReporting();
        // Set before initInjector, so code that runs during injection can already use
        // getAppContext.
        instance = this;
        initInjector();
        initAnalytics();
    }
}
